package app.selection;

import android.net.Uri;
import android.view.ViewGroup;

import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import app.rows.ImageRequest;

/** The presenter of each card of the home rows, by item. */
public final class CardPresenterSelector extends PresenterSelector {
    public final Presenter cardPresenter = new BannerPresenter();

    @Override
    public final Presenter getPresenter(Object item) {
        return cardPresenter;
    }

    /** A card with the item's image and label. */
    public static final class BannerPresenter extends Presenter {
        @Override
        public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
            ImageCardView card = new ImageCardView(parent.getContext());
            card.setFocusable(true);
            card.setFocusableInTouchMode(true);
            float density = parent.getResources().getDisplayMetrics().density;
            card.setMainImageDimensions((int) (160 * density), (int) (90 * density));
            return new Presenter.ViewHolder(card);
        }

        @Override
        public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
            ImageRequest request = (ImageRequest) item;
            ImageCardView card = (ImageCardView) viewHolder.view;
            card.setTitleText(request.getLabel());
            Object image = request.getImage();
            try {
                card.getMainImageView().setImageURI(image instanceof Uri ? (Uri) image : null);
            } catch (RuntimeException e) {
                card.setMainImage(null);
            }
        }

        @Override
        public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
            ((ImageCardView) viewHolder.view).setMainImage(null);
        }
    }
}
