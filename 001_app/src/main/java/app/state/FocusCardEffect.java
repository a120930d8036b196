package app.state;

import app.home.tv.ValueEnum;

/** How a focused card stands out: not at all, raised with a shadow, or with a glow (a setting value, stored as its int value by AppSettings). */
public enum FocusCardEffect implements ValueEnum {
    NONE(0),
    SHADOW(1),
    GLOW(2);

    public final int value;

    FocusCardEffect(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return value;
    }

    @Override
    public final boolean isDefault() {
        return this == SHADOW;
    }

    // the title string of the constant: these constants have none (0)
    @Override
    public final int getPriority() {
        return 0;
    }
}
