/*
 * Single View click listener whose action depends on kind. Kind 0 treats target as an
 * AlertDialogFragment and dismisses it only when it is cancelable; any other kind treats target as
 * a MainActivity and starts AccessibilityServiceActivity from it.
 */
package app.home.tasks;

import android.content.Intent;
import android.view.View;

import com.zaldatra.projengmenu.ui.guidedActions.activities.system.AccessibilityServiceActivity;
import com.zaldatra.projengmenu.ui.home.MainActivity;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    /**
     * Its runtime type must match kind, or the cast in onClick throws ClassCastException.
     */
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
                if (dialogFragment.isCancelable()) {
                    dialogFragment.dismiss();
                }
                return;
            default:
                MainActivity activity = (MainActivity) this.target;
                activity.startActivity(new Intent(activity, AccessibilityServiceActivity.class));
                return;
        }
    }
}
