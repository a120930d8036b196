package unnamed;

import android.content.res.Resources;
import android.os.Build;

/** UI helpers of the settings screens: dp to pixels, and the colours the colour settings store. */
public final class UiUtils {

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** A colour setting's stored value to the colour shown: bit 0 set asks for the system's dynamic accent (Android 12+); 0 is no colour. */
    public static int toColor(int value) {
        if ((value & 1) == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return Resources.getSystem().getColor(android.R.color.system_accent1_300, null);
        }
        return value;
    }

    /** The colour that tints the settings title artwork: the colour itself. */
    public static int toTintColor(int color) {
        return color;
    }
}
