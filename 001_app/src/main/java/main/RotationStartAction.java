package main;

import android.view.View;

import com.zaldatra.projengmenu.ui.home.MainActivity;
import com.zaldatra.projengmenu.ui.home.MainFragment;

/** Before the home tilts: it turns around its bottom edge, seen from far enough for the 3-D rotation. */
public final class RotationStartAction implements Runnable {
    public final MainActivity activity;
    public final View view;
    public final MainFragment fragment;
    public final int kind;

    public RotationStartAction(MainActivity activity, View view, MainFragment fragment, int kind) {
        this.activity = activity;
        this.view = view;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(view.getHeight());
        view.setCameraDistance(view.getResources().getDisplayMetrics().density * 8000f);
    }
}
