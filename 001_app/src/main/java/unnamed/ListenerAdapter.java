package unnamed;

import android.content.Context;
import android.view.KeyEvent;

import androidx.leanback.widget.BaseGridView;
import androidx.preference.Preference;

import app.rows.ImageRequest;

/**
 * Listeners of the settings screens, by kind. 0: the key intercept of a screen's list: it lets every key through.
 * 2: a click on an item's row launches the item (owner: the item, target: the context).
 */
public final class ListenerAdapter implements BaseGridView.OnKeyInterceptListener, Preference.OnPreferenceClickListener {
    public final int kind;
    public final Object owner;
    public final Object target;

    public ListenerAdapter(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final boolean onInterceptKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        ((ImageRequest) this.owner).launch((Context) this.target);
        return true;
    }
}
