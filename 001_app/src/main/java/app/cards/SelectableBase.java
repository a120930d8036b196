package app.cards;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.rows.ImageRequest;
import app.selection.SelectableView;

/** A home card: FocusableCardView showing an ImageRequest, with its label over the image when there is no good image. */
public abstract class SelectableBase extends FocusableCardView {
    /** What the next card is created with: set by its presenter just before it creates it (FocusableCardView reads it). */
    public static CardData pendingData;

    public final CardData data;
    public final TextView label;
    public ImageRequest request;

    public SelectableBase(Context context) {
        super(context);
        this.data = pendingData;
        this.label = new TextView(context);
        this.label.setGravity(Gravity.CENTER);
        this.label.setMaxLines(2);
        this.label.setVisibility(View.GONE);
        addView(this.label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /** The card leaves the screen. */
    public abstract void onDetach();

    /** Shows {@code request} on the card (its image is loaded by the presenter). */
    public static void bindRequest(SelectableView view, ImageRequest request) {
        view.request = request;
        view.label.setText(request.getLabel());
        view.setContentDescription(request.getLabel());
    }

    /** The size of a card, the activity it is shown in, and its listeners. */
    public static final class CardData {
        public final int width;
        public final int height;
        public final Activity activity;
        public final View.OnClickListener clickListener;
        public final View.OnLongClickListener longClickListener;

        public CardData(int width, int height, Activity activity, View.OnClickListener clickListener, View.OnLongClickListener longClickListener) {
            this.width = width;
            this.height = height;
            this.activity = activity;
            this.clickListener = clickListener;
            this.longClickListener = longClickListener;
        }
    }
}
