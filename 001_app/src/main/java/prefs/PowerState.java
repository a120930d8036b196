package prefs;

import app.home.tv.ValueEnum;

/** What the idle power action does (a setting value, stored as its int value by AppSettings). */
public enum PowerState implements ValueEnum {
    POWER_OFF(0),
    SCREEN_OFF(1);

    public final int value;

    PowerState(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return value;
    }

    @Override
    public final boolean isDefault() {
        return this == POWER_OFF;
    }

    // the title string of the constant: these constants have none (0)
    @Override
    public final int getPriority() {
        return 0;
    }
}
