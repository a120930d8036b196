package core;

/** The app's theme as the purchase state sets it: THEME_DARK unpaid, THEME_LIGHT paid. */
public enum ThemeMode {
    THEME_DARK,
    THEME_LIGHT
}
