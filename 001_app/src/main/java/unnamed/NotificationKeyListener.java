package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.zaldatra.projengmenu.ui.settings.preference.NotificationPreference;

/** Key listeners of the notification rows, by kind. 1: a key on a NotificationPreference's row goes to its keyHandler. */
public final class NotificationKeyListener implements View.OnKeyListener {
    public final int kind;
    public final Object owner;

    public NotificationKeyListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        KeyHandler keyHandler = ((NotificationPreference) this.owner).keyHandler;
        return keyHandler != null && keyHandler.onKey(keyCode, event);
    }
}
