package utils;

import app.billing.LauncherUtils;

/** Whether an app is there, as WindowChangeDetectingService asks it: LauncherUtils. */
public final class PackageUtils {
    public static boolean isPackageInstalled(String packageName, boolean flag) {
        return LauncherUtils.isPackageEnabled(packageName);
    }
}
