package com.zaldatra.projengmenu.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.leanback.app.BrowseSupportFragment;

import app.home.tv.AppSettings;
import app.home.tv.FragmentHost;

import com.zaldatra.projengmenu.ui.home.view.MainTitleView;

/** The home: leanback's browse screen with the categories as headers, their cards as rows and MainTitleView as title. */
public final class MainFragment extends BrowseSupportFragment implements FragmentHost {
    public static int statusBarHeight;
    // The home is on screen (PackageChangedReceiver, HomeActionConsumer)
    public static boolean companionFlag;
    public static boolean X1;
    public static MainFragment current;

    public View headersDock;
    public View containerDock;
    public View rootView;

    @Override
    public MainTitleView getTitleView() {
        return (MainTitleView) super.getTitleView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        rootView = view;
        headersDock = view.findViewById(androidx.leanback.R.id.browse_headers_dock);
        containerDock = view.findViewById(androidx.leanback.R.id.browse_container_dock);
        getViewLifecycleOwner().getLifecycle().addObserver(getTitleView());
    }

    @Override
    public void onStart() {
        super.onStart();
        current = this;
        companionFlag = X1 = true;
    }

    @Override
    public void onStop() {
        companionFlag = X1 = false;
        super.onStop();
    }

    /** Back to the first category, its first card. */
    public final void resetFocus(Object category, Object item) {
        if (getAdapter() != null && getAdapter().size() > 0) {
            setSelectedPosition(0, false);
        }
        if (containerDock != null) {
            containerDock.requestFocus();
        }
    }

    /** Idle dim: the docks and the title fade to {@code alpha}; with the date and time shown, the clock stays. */
    public final void updateAnimations(float alpha, boolean animate) {
        long duration = animate ? 1000L : 0L;
        headersDock.animate().withLayer().alpha(alpha).setDuration(duration);
        containerDock.animate().withLayer().alpha(alpha).setDuration(duration);
        MainTitleView title = getTitleView();
        View dimmed = (Boolean) AppSettings.showDateTime.get() ? title.getStatusBarIconsContainer() : title;
        dimmed.animate().withLayer().alpha(alpha).setDuration(duration);
    }

    /** Refreshes what the title shows that changes with time. */
    public static void updateIcon() {
        MainFragment fragment = current;
        if (fragment != null && fragment.getView() != null) {
            fragment.getView().post(() -> fragment.getTitleView().refreshData());
        }
    }
}
