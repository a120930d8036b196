package prefs;

import app.home.tv.ValueEnum;

/** What a long HOME press does (ProjectivyAccessibilityService.performHomeAction) (a setting value, stored as its int value by AppSettings). */
public enum HomeAction implements ValueEnum {
    NONE(0),
    POWER_DIALOG(1),
    POWER_DIALOG_TWICE(2),
    POWER_OFF(3);

    public final int value;

    HomeAction(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return value;
    }

    @Override
    public final boolean isDefault() {
        return this == NONE;
    }

    // the title string of the constant: these constants have none (0)
    @Override
    public final int getPriority() {
        return 0;
    }
}
