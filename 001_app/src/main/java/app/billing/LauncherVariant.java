package app.billing;

/** The system launcher the device ships with (LauncherUtils.detectLauncherVariant). */
public enum LauncherVariant {
    LAUNCHER_X,
    FIRE_TV,
    CUSTOM,
    TV_LAUNCHER,
    LEANBACK,
    SAMSUNG_DEX,
    UNKNOWN
}
