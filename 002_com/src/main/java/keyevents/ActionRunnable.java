package keyevents;

import android.view.KeyEvent;

import core.KeyBindings;

/** WindowChangeDetectingService's press detection: no second press came (kind 8): the key's single press binding runs.
 *  Kind 7 (the service's serviceAction) is held, never posted. */
public final class ActionRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ActionRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 8) {
            KeyBindings.dispatch((KeyEvent) target, 2);
        }
    }
}
