package app.selection;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import app.display.AspectRatio;
import app.rows.ImageRequest;

import com.zaldatra.projengmenu.R;

/** The presenter of each card of the home rows, by item. */
public final class CardPresenterSelector extends PresenterSelector {
    public final Presenter cardPresenter = new BannerPresenter();

    @Override
    public final Presenter getPresenter(Object item) {
        return cardPresenter;
    }

    /** A card with the item's banner (16:9) or icon (1:1). */
    public static final class BannerPresenter extends CardPresenter {
        public BannerPresenter() {
            super(null, null);
        }

        @Override
        public int measureWidth(ImageRequest request) {
            int height = cardHeight();
            return request.aspectRatio() == AspectRatio.ASPECT_RATIO_1_1 ? height : height * 16 / 9;
        }

        @Override
        public int getIconRes() {
            return R.drawable.ic_menu_app;
        }

        @Override
        public boolean shouldHide(ImageRequest request) {
            return false;
        }
    }
}
