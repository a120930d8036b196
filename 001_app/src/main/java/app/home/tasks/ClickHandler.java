package app.home.tasks;

import android.view.View;

import app.rows.ActivityTarget;
import app.rows.ImageRequest;
import app.rows.TargetAction;

import com.zaldatra.projengmenu.ui.guidedActions.activities.system.AccessibilityServiceActivity;
import com.zaldatra.projengmenu.ui.home.MainActivity;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AlertDialogFragment dialogFragment = (AlertDialogFragment) this.target;
                if (dialogFragment.U0) {
                    dialogFragment.b0(false, false);
                }
                return;
            default:
                ImageRequest.showIfSetup(new TargetAction(0, new ActivityTarget(null, -1, null, -1, -1, AccessibilityServiceActivity.factory)), (MainActivity) this.target, null, 6);
                return;
        }
    }
}
