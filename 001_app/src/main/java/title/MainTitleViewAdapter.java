package title;

import android.view.View;

import androidx.leanback.widget.TitleViewAdapter;

import com.zaldatra.projengmenu.ui.home.view.MainTitleView;

/** The browse fragment's handle on the title: the settings icon stands where leanback puts its search orb. */
public final class MainTitleViewAdapter extends TitleViewAdapter {
    public final MainTitleView view;

    public MainTitleViewAdapter(MainTitleView view) {
        this.view = view;
    }

    @Override
    public View getSearchAffordanceView() {
        return view.settingsIcon;
    }
}
