/*
 * Lists the banner display modes, each pairing a stored integer value with a resource id;
 * getPriority returns that resource id, and isDefault is true for every constant.
 */
package app.cards;

import app.home.tv.ValueEnum;

public enum BannerMode implements ValueEnum {
    NEVER(0, 2132083196),
    ALWAYS(1, 2132083187),
    WHEN_NO_BG_MEDIA(2, 2132082802),
    ;
    public final int value;
    public final int themeRes;

    BannerMode(int value, int themeRes) {
        this.value = value;
        this.themeRes = themeRes;
    }

    @Override
    public final int getValue() {
        return value;
    }

    @Override
    public final boolean isDefault() {
        return true;
    }

    @Override
    public final int getPriority() {
        return themeRes;
    }
}
