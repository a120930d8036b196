package main;

import androidx.core.splashscreen.SplashScreen;

import com.zaldatra.projengmenu.ui.home.MainActivity;

/** The splash screen stays until the home is interactive (StartupDelayTask: the icon pack has loaded). */
public final class SplashKeepCondition implements SplashScreen.KeepOnScreenCondition {
    public final int kind;
    public final MainActivity activity;

    public SplashKeepCondition(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean shouldKeepOnScreen() {
        return activity.interactive;
    }
}
