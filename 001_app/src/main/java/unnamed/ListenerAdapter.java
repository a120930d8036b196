package unnamed;

import android.view.KeyEvent;

import androidx.leanback.widget.BaseGridView;

/** Listeners of the settings screens, by kind. 0: the key intercept of a screen's list (what it caught is not in the code: lets every key through). */
public final class ListenerAdapter implements BaseGridView.OnKeyInterceptListener {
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
}
