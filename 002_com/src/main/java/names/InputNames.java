package names;

import android.content.Context;

import accessibility.DelayedTask;

/** An input's name by its source value ("HDMI 1"): DelayedTask.inputName. */
public final class InputNames {
    public static String format(Context context, int value, boolean full) {
        return DelayedTask.inputName(value);
    }
}
