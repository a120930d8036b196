package unnamed;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import app.home.tv.HomeMenuState;
import app.rows.ChannelRow;

import kotlin.jvm.functions.Function0;

/** The lazy values of the category content panel. 0: the category of the argument "catId" (with its items); 1: Glide for the fragment. */
public final class ContentLazyInit implements Function0 {
    public final Fragment fragment;
    public final int kind;

    public ContentLazyInit(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 1) {
            return Glide.with(this.fragment);
        }
        HomeMenuState.initialize(false);
        ChannelRow row = HomeMenuState.getCategoryById(this.fragment.requireArguments().getInt("catId"));
        // opened without the home: its items are read here
        if (row != null && row.getActions().isEmpty()) {
            HomeMenuState.loadCategoryItems(row);
        }
        return row;
    }
}
