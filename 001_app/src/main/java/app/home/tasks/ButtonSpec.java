/*
 * Pairs a button label with the DialogInterface listener that DialogConfirmListener invokes on
 * click.
 */
package app.home.tasks;

import android.content.DialogInterface;

public final class ButtonSpec {
    public final String label;
    public final DialogInterface.OnClickListener listener;

    public ButtonSpec(String label, DialogInterface.OnClickListener onClickListener) {
        this.label = label;
        this.listener = onClickListener;
    }
}
