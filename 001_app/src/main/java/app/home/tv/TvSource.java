package app.home.tv;

import com.zaldatra.projengmenu.R;

/**
 * The TV's input sources: the Android home itself and the hardware inputs, which TvInputHelper matches to the device's
 * TV inputs by key (in the input id, as "Hdmi1InputService/HW5") or label.
 */
public enum TvSource implements ValueEnum {
    SOURCE_UNKNOWN(Integer.MIN_VALUE, "", "", 0),
    SOURCE_ANDROID(0, "ANDROID", "Android", 0),
    SOURCE_HDMI1(1, "HDMI1", "HDMI 1", R.drawable.ic_action_in_hdmi1),
    SOURCE_HDMI2(2, "HDMI2", "HDMI 2", R.drawable.ic_action_in_hdmi2),
    SOURCE_HDMI3(3, "HDMI3", "HDMI 3", R.drawable.ic_action_in_hdmi3),
    SOURCE_HDMI4(4, "HDMI4", "HDMI 4", R.drawable.ic_action_in_hdmi4),
    SOURCE_AV(5, "AV1", "AV", R.drawable.ic_action_in_av);

    /** The first hardware input: sources from here on are matched to the device's TV inputs. */
    public static final TvSource FIRST_TUNER = SOURCE_HDMI1;

    public final int value;
    public final int position;
    public final int displayIcon;
    public final String key;
    public final String label;

    TvSource(int value, String key, String label, int displayIcon) {
        this.value = value;
        this.position = ordinal();
        this.key = key;
        this.label = label;
        this.displayIcon = displayIcon;
    }

    @Override
    public final int getValue() {
        return value;
    }

    @Override
    public final boolean isDefault() {
        return this == SOURCE_ANDROID;
    }

    @Override
    public final int getPriority() {
        return position;
    }
}
