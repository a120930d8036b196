/*
 * Forwards a view click to the button's DialogInterface listener, passing the fragment's dialog
 * and 0 as which, then dismisses the fragment.
 */
package app.home.tasks;

import android.content.DialogInterface;
import android.view.View;

public final class DialogConfirmListener implements View.OnClickListener {
    public final ButtonSpec button;
    public final AlertDialogFragment dialogFragment;

    public DialogConfirmListener(ButtonSpec buttonSpec, AlertDialogFragment dialogFragment) {
        this.button = buttonSpec;
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onClick(View view) {
        DialogInterface.OnClickListener listener = this.button.listener;
        AlertDialogFragment fragment = this.dialogFragment;
        listener.onClick(fragment.getDialog(), 0);
        // The listener runs first in every case; dismiss happens only while the fragment is still
        // added.
        if (fragment.isAdded()) {
            fragment.dismiss();
        }
    }
}
