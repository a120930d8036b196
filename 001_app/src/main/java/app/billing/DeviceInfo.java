package app.billing;

import android.os.Build;

/** What the device offers, from its SDK level and maker. */
public final class DeviceInfo {
    /** RoleManager (the HOME role) exists from Android 10. */
    public static final boolean hasRoleManager = Build.VERSION.SDK_INT >= 29;

    public static final boolean isSamsung = "samsung".equalsIgnoreCase(Build.MANUFACTURER);

    /** The TV provider serves preview channels and programs from Android 8. */
    public static final boolean tvProviderSupported = Build.VERSION.SDK_INT >= 26;

    /** TV inputs carry user-set labels (TvInputInfo.loadCustomLabel) from Android 7. */
    public static final boolean useCustomLabels = Build.VERSION.SDK_INT >= 24;
}
