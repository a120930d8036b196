package keyevents;

import android.view.KeyEvent;

import core.KeyBindings;

/** WindowChangeDetectingService's press detection: the key is still held after 300 ms: its long press binding runs. */
public final class DelayedKeyAction implements Runnable {
    public final KeyEvent event;
    public final int kind;

    public DelayedKeyAction(KeyEvent event, int kind) {
        this.event = event;
        this.kind = kind;
    }

    @Override
    public final void run() {
        KeyBindings.dispatch(event, 3);
    }
}
