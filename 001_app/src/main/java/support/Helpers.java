package support;

import accessibility.DelayedTask;

/** After the display profiles changed: the input poll applies the current input's profile again. */
public final class Helpers {
    public static void notifyProfilesChanged() {
        DelayedTask.lastInput = Integer.MIN_VALUE;
    }
}
