package app.selection;

import app.cards.FocusableCardView;
import app.home.tv.HomeMenuState;
import app.rows.ImageRequest;

import targets.ImageTarget;
import transitions.ImageTransition;
import images.ImageResult;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class ImageLoadTarget extends ImageTarget {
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

    @Override
    public final void onImageLoaded(final Drawable drawable) {
        request.isFallback = true;
        view.setMainImage(drawable);
        selectionHost.applyPalette(view, null);
        CardPresenter.setOverlayVisible(view, true);
    }

    @Override
    public final void onResourceReady(
            final Object resource,
            final ImageTransition transition
    ) {
        final ImageResult result = (ImageResult)resource;
        request.isFallback = false;

        final boolean categoryOrActionNull =
                HomeMenuState.currentCategory == null &&
                        HomeMenuState.currentAction == null;

        view.setImage(
                result.drawable,
                categoryOrActionNull
        );

        selectionHost.applyPalette(view, result.palette);

        if (view.getImageHasAlpha()) {
            CardPresenter.setOverlayVisible(view, true);
        }
    }

    @Override
    public final void onLoadCleared() {
        view.setMainImage(null);
    }
}
