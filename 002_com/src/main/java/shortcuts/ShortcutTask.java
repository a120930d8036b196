package shortcuts;

import runnables.SimpleTask;

/** The Play Store is left: the CTS property back to 0 (SimpleTask 4). */
public final class ShortcutTask extends SimpleTask {
    public static final ShortcutTask RESET_PROP = new ShortcutTask(4);

    private ShortcutTask(int kind) {
        super(kind);
    }
}
