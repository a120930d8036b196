package unnamed;

import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import app.home.tv.HomeMenuState;
import app.rows.ChannelRow;
import app.rows.ImageRequest;

/**
 * Long click on an item of the category content panel: the item leaves the category (out of a user list, hidden in the
 * others, as ToggleFavoriteAppActivity / ToggleHideAppActivity do), and its row goes.
 */
public final class AppChangeListener implements View.OnLongClickListener {
    public final PreferenceFragmentCompat fragment;
    public final int catId;
    public final ImageRequest item;

    public AppChangeListener(PreferenceFragmentCompat fragment, int catId, ImageRequest item) {
        this.fragment = fragment;
        this.catId = catId;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        ChannelRow row = HomeMenuState.getCategoryById(this.catId);
        if (row == null) {
            return false;
        }
        if (row.isDefaultType()) {
            HomeMenuState.toggleItem(this.catId, this.item.id);
        } else {
            HomeMenuState.toggleHiddenItem(this.catId, this.item.id);
        }
        Preference preference = this.fragment.findPreference(String.valueOf(this.item.id));
        if (preference != null && preference.getParent() != null) {
            preference.getParent().removePreference(preference);
        }
        return true;
    }
}
