package title;

import android.view.View;

import com.zaldatra.projengmenu.ui.home.view.MainTitleView;

/** Clicks in the title: 0 settings icon, 1 notifications, 2 wallpaper-provider icon. */
public final class TitleClickListener implements View.OnClickListener {
    public final MainTitleView view;
    public final int kind;

    public TitleClickListener(MainTitleView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                MainTitleView.openSettings(view);
                return;
            case 1:
                MainTitleView.openNotifications(view);
                return;
            default:
                MainTitleView.launchWallpaperIntent(view);
        }
    }
}
