package screen;

import runnables.SimpleTask;

/** The upgrade app is left: its OTA address looked up (SimpleTask 5); the hotkey hint's time is up (SimpleTask 6). */
public final class ScreenTask extends SimpleTask {
    public static final ScreenTask HIDE_OTA = new ScreenTask(5);
    public static final ScreenTask HIDE_HELP = new ScreenTask(6);

    private ScreenTask(int kind) {
        super(kind);
    }
}
