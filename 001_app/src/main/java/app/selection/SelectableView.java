/*
 * A card view that shows its overlay on attach and hides it on detach, and passes real selection
 * changes to its CardPresenter.
 */
package app.selection;

import app.cards.SelectableBase;

import android.content.Context;

public final class SelectableView extends SelectableBase {
    public final CardPresenter owner;

    public SelectableView(final CardPresenter owner, final Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final void onDetach() {
        CardPresenter.setOverlayVisible(this, false);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        CardPresenter.setOverlayVisible(this, true);
    }

    @Override
    public void setSelected(final boolean selected) {
        // A call with the current state returns early, so the owner and the glow are updated only
        // on a real change.
        if (isSelected() == selected) {
            return;
        }

        // The base state is set before the owner is told, so isSelected() already gives the new
        // value inside onCardSelected.
        super.setSelected(selected);
        owner.onCardSelected(this, selected);
        refreshGlow(selected);
    }
}
