package app.selection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import app.cards.FocusableCardView;
import app.cards.SelectableBase;
import app.home.tv.ColorCache;
import app.rows.ImageRequest;

import com.bumptech.glide.Glide;

/** The presenter of the home's cards: a SelectableView per card, its image loaded by Glide into an ImageLoadTarget. */
public abstract class CardPresenter extends Presenter {
    // the cards' height, in dp
    public static final int CARD_HEIGHT_DP = 90;
    public final Object first;
    public final Object second;

    protected CardPresenter(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /** The label over the card's image: shown when there is no (opaque) image, or while the card is selected. */
    public static void setOverlayVisible(FocusableCardView view, boolean visible) {
        if (view instanceof SelectableBase) {
            ((SelectableBase) view).label.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** The card's colours: the accent palette's (ColorCache), or a dark grey. */
    public void applyPalette(FocusableCardView view, Object palette) {
        view.setCardColors(0, ColorCache.getCachedColor(800, Color.DKGRAY), false);
    }

    public void onCardSelected(SelectableView view, boolean selected) {
        ImageRequest request = view.request;
        setOverlayVisible(view, selected || (request != null && request.isFallback) || view.getImageHasAlpha());
    }

    /** The card's width for the request, in pixels, at the cards' height. */
    public abstract int measureWidth(ImageRequest request);

    /** The drawable shown when the request's image does not load. */
    public abstract int getIconRes();

    public abstract boolean shouldHide(ImageRequest request);

    public int cardHeight() {
        return (int) (CARD_HEIGHT_DP * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        int height = cardHeight();
        SelectableBase.pendingData = new SelectableBase.CardData(height * 16 / 9, height, activityOf(context), null, null);
        return new Presenter.ViewHolder(new SelectableView(this, context));
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        SelectableView view = (SelectableView) viewHolder.view;
        ImageRequest request = (ImageRequest) item;
        view.setMWidth(measureWidth(request));
        view.resizeTo(view.getMWidth(), view.getMHeight());
        SelectableBase.bindRequest(view, request);
        view.setVisibility(shouldHide(request) ? View.GONE : View.VISIBLE);
        Glide.with(view.getContext()).load(request.getImage()).error(getIconRes())
                .into(new ImageLoadTarget(request, view, this, view.getMainImageView()));
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        SelectableView view = (SelectableView) viewHolder.view;
        view.onDetach();
        view.request = null;
    }

    static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
