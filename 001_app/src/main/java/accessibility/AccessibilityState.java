package accessibility;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.view.accessibility.AccessibilityManager;

import com.zaldatra.projengmenu.PTApplication;

/**
 * Whether an accessibility service of this app is switched on (Settings.Secure ENABLED_ACCESSIBILITY_SERVICES), and
 * whether it filters key events (then it sees BACK too); read on first use and again by {@link #refresh()}.
 */
public final class AccessibilityState {
    public static boolean enabled;
    public static boolean backHandled;
    public static boolean read;

    public static boolean isEnabled() {
        if (!read) {
            refresh();
        }
        return enabled;
    }

    public static boolean handlesBack() {
        if (!read) {
            refresh();
        }
        return backHandled;
    }

    public static void refresh() {
        Context context = PTApplication.getInstance();
        String packageName = context.getPackageName();
        String services = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        boolean on = false;
        if (services != null) {
            for (String service : services.split(":")) {
                ComponentName component = ComponentName.unflattenFromString(service);
                on |= component != null && component.getPackageName().equals(packageName);
            }
        }
        boolean back = false;
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        for (AccessibilityServiceInfo info : manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)) {
            back |= info.getResolveInfo() != null && packageName.equals(info.getResolveInfo().serviceInfo.packageName)
                    && (info.flags & AccessibilityServiceInfo.FLAG_REQUEST_FILTER_KEY_EVENTS) != 0;
        }
        enabled = on;
        backHandled = on && back;
        read = true;
    }
}
