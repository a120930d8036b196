/*
 * A Glide target that puts a loaded or fallback drawable on a focusable card. Each load callback
 * first records on the shared ImageRequest whether the fallback is showing. It then updates the
 * card image and has the CardPresenter reapply its palette with a null second argument. The card's
 * overlay is shown when the fallback appears or the image has alpha.
 */
package app.selection;

import app.cards.FocusableCardView;
import app.home.tv.HomeMenuState;
import app.rows.ImageRequest;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class ImageLoadTarget extends CustomViewTarget<ImageView, Drawable> {
    public final ImageRequest request;
    public final FocusableCardView view;
    public final CardPresenter selectionHost;

    public ImageLoadTarget(
            final ImageRequest request,
            final FocusableCardView view,
            final CardPresenter selectionHost,
            final ImageView imageView
    ) {
        super(imageView);

        this.request = request;
        this.view = view;
        this.selectionHost = selectionHost;
    }

    // the image did not load: the fallback drawable, with the label over it
    @Override
    public final void onLoadFailed(final Drawable drawable) {
        // The fallback flag is set before the view changes, so the request reflects the failed
        // load.
        request.isFallback = true;
        view.setMainImage(drawable);
        selectionHost.applyPalette(view, null);
        CardPresenter.setOverlayVisible(view, true);
    }

    @Override
    public final void onResourceReady(
            final Drawable resource,
            final Transition transition
    ) {
        request.isFallback = false;

        // The second argument to setImage is true only when the home menu has neither a current
        // category nor a current action.
        final boolean categoryOrActionNull =
                HomeMenuState.currentCategory == null &&
                        HomeMenuState.currentAction == null;

        view.setImage(
                resource,
                categoryOrActionNull
        );

        selectionHost.applyPalette(view, null);

        // On success the overlay is shown only for images with alpha; nothing here hides it
        // otherwise.
        if (view.getImageHasAlpha()) {
            CardPresenter.setOverlayVisible(view, true);
        }
    }

    @Override
    public final void onResourceCleared(final Drawable placeholder) {
        // Clearing removes the image without touching the overlay or the request's fallback flag.
        view.setMainImage(null);
    }
}
