package main;

import com.zaldatra.projengmenu.ui.home.MainActivity;
import com.zaldatra.projengmenu.ui.home.MainFragment;

/** After the home tilted back: the focus returns to the rows. */
public final class RotationEndAction implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final MainFragment fragment;

    public RotationEndAction(int kind, MainActivity activity, MainFragment fragment) {
        this.kind = kind;
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (!activity.rotated) {
            fragment.resetFocus(null, null);
        }
    }
}
