/*
 * A CardPresenter variant for ExtendedImageRequest cards: its width comes from content, padding
 * and style, it uses a centered shadow icon, and it hides incomplete cards.
 */
package app.selection;

import app.rows.ExtendedImageRequest;
import app.rows.ImageRequest;

import layouts.RequestLookup;

public final class SelectionChipSpec extends CardPresenter {
    @Override
    public final int measureWidth(final ImageRequest imageRequest) {
        // Callers must pass an ExtendedImageRequest; any other ImageRequest throws
        // ClassCastException.
        final ExtendedImageRequest extImgRequest = (ExtendedImageRequest) imageRequest;
        // For example, content width 100, padding 8 and a style width of 24 give 132.
        return extImgRequest.getContentWidth() +
                extImgRequest.padding +
                RequestLookup.forStyle(extImgRequest.style).width;
    }

    @Override
    public final int getIconRes() {
        return R.drawable.shadow_centered;
    }

    @Override
    public final boolean shouldHide(final ImageRequest imageRequest) {
        final ExtendedImageRequest extImgRequest = (ExtendedImageRequest)imageRequest;

        // Hidden when the image is null, no badge is set, or the badge is not loaded; shown only
        // when all three are present.
        return extImgRequest.getImage() == null ||
                (!extImgRequest.hasBadge() || !extImgRequest.getBadge().isLoaded());
    }

    protected SelectionChipSpec() {
        super(null, null);
    }
}
