package unnamed;

import android.view.KeyEvent;

/** What a key does on a notification row (NotificationPreference.keyHandler); true when it used the key. */
public interface KeyHandler {
    boolean onKey(int keyCode, KeyEvent event);
}
