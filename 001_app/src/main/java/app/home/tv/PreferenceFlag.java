package app.home.tv;

/**
 * Defines preference flags whose values are distinct powers of two, 1 through 128, so each one
 * takes its own bit in an int mask.
 */
public enum PreferenceFlag {
    PREMIUM(1),
    ACCESSIBILITY_REQUIRED(2),
    ACCESSIBILITY_RECOMMENDED(4),
    TIME_PREFERENCE(8),
    PERCENT_PREFERENCE(16),
    ENUM_AS_SLIDER_PREFERENCE(32),
    EDITABLE_TEXT_PREFERENCE(64),
    COLOR(128),;

    public final int value;

    PreferenceFlag(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
