package aboutcontent;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.leanback.app.BackgroundManager;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import com.zaldatra.projengmenu.R;

import core.WallpaperController;

import guided.GuidedPresenter;

import java.util.List;

/** What the running home shows as its background: the wallpaper a provider gave it, and the picture or colour shown now. */
public final class AboutBackgroundContent extends GuidedPresenter {

    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle bundle) {
        return new GuidanceStylist.Guidance(getString(R.string.about_background), null, null,
                requireContext().getDrawable(R.drawable.ic_action_ab_about_background));
    }

    @Override
    public void onCreateActions(List<GuidedAction> actions, Bundle bundle) {
        String none = getString(R.string.about_background_none);
        // the provider's intent of the wallpaper (the title's wallpaper icon opens it)
        String wallpaper = WallpaperController.currentWallpaper != null ? WallpaperController.currentWallpaper.getIntentUri() : none;
        String shown = none;
        BackgroundManager backgroundManager = WallpaperController.INSTANCE.getBackgroundManager();
        if (backgroundManager != null) {
            Drawable drawable = backgroundManager.getDrawable();
            shown = drawable != null ? drawable.getClass().getSimpleName() + " " + drawable.getIntrinsicWidth() + "x" + drawable.getIntrinsicHeight()
                    : getString(R.string.about_background_color, String.format("#%08X", backgroundManager.getColor()));
        }
        addInfo(actions, R.string.about_background_wallpaper, wallpaper);
        addInfo(actions, R.string.about_background_shown, shown);
    }

    private void addInfo(List<GuidedAction> actions, int title, String value) {
        actions.add(new GuidedAction.Builder(requireContext()).id(actions.size()).title(title).description(value).infoOnly(true).build());
    }
}
