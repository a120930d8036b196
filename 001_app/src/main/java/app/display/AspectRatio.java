package app.display;

import app.home.tv.ValueEnum;

/** Aspect ratio of card images (AppSettings.iconAspectRatio, ChannelRow.expectedAspectRatio) (a setting value, stored as its int value by AppSettings). */
public enum AspectRatio implements ValueEnum {
    ASPECT_RATIO_16_9(0),
    ASPECT_RATIO_1_1(1);

    public final int value;

    AspectRatio(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return value;
    }

    @Override
    public final boolean isDefault() {
        return this == ASPECT_RATIO_16_9;
    }

    // the title string of the constant: these constants have none (0)
    @Override
    public final int getPriority() {
        return 0;
    }
}
