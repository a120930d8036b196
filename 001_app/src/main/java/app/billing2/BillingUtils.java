/*
 * A grab-bag of static helpers, with two abstract view methods left to subclasses. The helpers
 * check a hyphen position, write a number as hex characters into a byte array, compare byte ranges
 * and check offset and count bounds. They also list the running processes that share the app's uid
 * and grow a value from null to a single element to an ArrayList. The last one turns a packed
 * colour int into red, green, blue and fractional alpha for formatting. The helpers share no state
 * and need no call order.
 */
package app.billing2;

import app.collections.CollectionUtils;
import app.collections.EmptyList;
import app.collections.ListUtils;
import app.hex.HexDigits;
import app.processes.ProcessInfo;
import app.text.Strings;

import app.reflect.AppUtils;
import app.util.TextHelper;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BillingUtils {
    public static final int ZERO = 0;

    /**
     * If index is outside the string, charAt throws its own index exception before the hyphen
     * check runs.
     */
    public static final void requireHyphenAt(String $this$requireHyphenAt, int index) {
        if ($this$requireHyphenAt.charAt(index) != '-') {
            throw new IllegalArgumentException(TextHelper.newBuilderWith("Expected '-' (hyphen) at index ", index, ", but was '").append($this$requireHyphenAt.charAt(index)).append('\'').toString().toString());
        }
    }

    /**
     * Writes the low byteCount bytes of v as 2*byteCount hex characters ending just before
     * offset+2*byteCount, filling backward so the most significant byte comes first. For byteCount
     * 2 and offset 0, j starts at 4: the lowest byte goes to dst[2..3], the next to dst[0..1].
     * Higher bytes of v are ignored.
     */
    public static final void writeHexBytes(long v, byte[] dst, int offset, int byteCount) {
        int j = (byteCount * 2) + offset;
        for (int i = 0; i < byteCount; i++) {
            // Each table entry packs two hex characters: the first in the upper byte, the second in the lower byte.
            int digits = HexDigits.table()[(int) (0xffL & v)];
            dst[j - 1] = (byte) digits;
            j -= 2;
            dst[j] = (byte) (digits >> 8);
            v >>= 8;
        }
    }

    /**
     * Compares byteCount bytes of a, starting at the first argument, with b, starting at
     * otherOffset. A zero count returns true, and out-of-range indexes throw from the array
     * access.
     */
    public static final boolean regionEquals(int $this$regionEquals, int otherOffset, int byteCount, byte[] a, byte[] b) {
        AppUtils.checkParameterNotNull("a", a);
        AppUtils.checkParameterNotNull("b", b);
        for (int i = 0; i < byteCount; i++) {
            if (a[i + $this$regionEquals] != b[i + otherOffset]) {
                return false;
            }
        }
        return true;
    }

    public static final void checkOffsetAndCount(long j, long offset, long byteCount) {
        // OR-ing the two values sets the sign bit if either is negative, so one test rejects both.
        if ((offset | byteCount) < 0 || offset > j) {
            throw new ArrayIndexOutOfBoundsException("size=" + j + " offset=" + offset + " byteCount=" + byteCount);
        } else if (j - offset >= byteCount) {
        } else {
            throw new ArrayIndexOutOfBoundsException("size=" + j + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    /**
     * Returns a ProcessInfo for each running process with this app's uid, flagged true where its
     * name equals the application's process name. If the service is missing or reports no
     * processes, the list is empty.
     */
    public static ArrayList getSameUidProcesses(Context context) {
        AppUtils.checkParameterNotNull("context", context);
        int uid = context.getApplicationInfo().uid;
        String processName = context.getApplicationInfo().processName;
        Object systemService = context.getSystemService("activity");
        if (!(systemService instanceof ActivityManager)) {
            systemService = null;
        }
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) systemService) != null ? ((ActivityManager) systemService).getRunningAppProcesses() : null;
        if (runningAppProcesses == null) {
            runningAppProcesses = EmptyList.INSTANCE;
        }
        ArrayList arrayList0 = CollectionUtils.toArrayList(runningAppProcesses);
        ArrayList arrayList2 = new ArrayList();
        for (Object element : arrayList0) {
            if (((ActivityManager.RunningAppProcessInfo) element).uid == uid) {
                arrayList2.add(element);
            }
        }
        ArrayList arrayList = new ArrayList(ListUtils.sizeOrDefault(arrayList2, 10));
        for (ActivityManager.RunningAppProcessInfo element2 : (ArrayList<ActivityManager.RunningAppProcessInfo>) arrayList2) {
            String processName2 = element2.processName;
            AppUtils.checkNotNullWithMessage("runningAppProcessInfo.processName", processName2);
            arrayList.add(new ProcessInfo(processName2, element2.pid, element2.importance, AppUtils.areEqual(element2.processName, processName)));
        }
        return arrayList;
    }

    /**
     * The result starts as null, becomes the bare element after the first call, and is wrapped
     * with the next element in a new ArrayList on the second call. Later calls append to that list
     * in place.
     */
    public static final Object addToList(Object list, Object element) {
        if (list == null) {
            return element;
        }
        if (list instanceof ArrayList) {
            ((ArrayList) list).add(element);
            return list;
        }
        ArrayList arrayList = new ArrayList(4);
        arrayList.add(list);
        arrayList.add(element);
        return arrayList;
    }

    public abstract View createView(int i);

    public abstract boolean isEnabled();

    public static String colorToRgbaString(int color) {
        // Alpha is scaled to a fraction, so 255 gives 1.0 and 128 about 0.502.
        Object[] objArr = {Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255.0};
        return Strings.format(objArr);
    }
}
