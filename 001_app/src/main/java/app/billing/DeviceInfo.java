package app.billing;

import android.os.Build;

/** What the device and this build of the launcher offer: the app's one set of feature flags. */
public final class DeviceInfo {
    /** RoleManager (the HOME role) exists from Android 10. */
    public static final boolean hasRoleManager = Build.VERSION.SDK_INT >= 29;

    public static final boolean isSamsung = "samsung".equalsIgnoreCase(Build.MANUFACTURER);

    /** The TV provider serves preview channels and programs from Android 8. */
    public static final boolean tvProviderSupported = Build.VERSION.SDK_INT >= 26;

    /** TV inputs carry user-set labels (TvInputInfo.loadCustomLabel) from Android 7. */
    public static final boolean useCustomLabels = Build.VERSION.SDK_INT >= 24;

    /** The default-network callback (ConnectivityManager.registerDefaultNetworkCallback) exists from Android 7. */
    public static final boolean networkCallbackEnabled = Build.VERSION.SDK_INT >= 24;

    /** GradientDrawable.getColors() exists from Android 7 (the onboarding's gradient animation starts from them). */
    public static final boolean canReadGradientColors = Build.VERSION.SDK_INT >= 24;

    // the title's side (network) icon: same API-24 gate as the network callback it shows
    public static final boolean sideIconEnabled = Build.VERSION.SDK_INT >= 24;

    /** The main settings screen shows the title artwork and the date instead of the screen's title. */
    public static boolean brandedTitle = false;
}
