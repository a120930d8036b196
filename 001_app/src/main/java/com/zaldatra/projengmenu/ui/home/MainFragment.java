package com.zaldatra.projengmenu.ui.home;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.SinglePresenterSelector;
import androidx.lifecycle.LifecycleOwnerKt;

import app.cards.ActionConsumer;
import app.header.IconHeaderItemPresenter;
import app.home.tasks.ActionItemAdapter;
import app.home.tasks.FragmentLaunchTask;
import app.home.tasks.IconHeaderPresenterSelector;
import app.home.tasks.RowItemAdapter;
import app.home.tv.AppSettings;
import app.home.tv.ColorCache;
import app.home.tv.FragmentHost;
import app.home.tv.HomeMenuState;
import app.listrow.CategoryRow;
import app.rows.ChannelRow;
import app.rows.ImageRequest;
import app.selection.CardPresenterSelector;

import coroutines.CoroutineLauncher;

import java.util.ArrayList;
import java.util.List;

import com.zaldatra.projengmenu.ui.home.view.MainTitleView;

/** The home: leanback's browse screen with the categories as headers, their cards as rows and MainTitleView as title. */
public final class MainFragment extends BrowseSupportFragment implements FragmentHost {
    public static int statusBarHeight;
    // Whether the home is on screen (between onStart and onStop); PackageChangedReceiver reads it
    public static boolean X1;
    public static MainFragment current;

    public View headersDock;
    public View containerDock;
    public View rootView;

    // the rows: one CategoryRow per visible category (HomeMenuState), with an adapter of its cards, both by category id
    public RowItemAdapter listRowAdapter;
    public CardPresenterSelector cardPresenterSelector;
    public IconHeaderItemPresenter iconHeaderItemPresenter;
    public final SparseArray categoryAdapters = new SparseArray();
    public final SparseArray categoryRows = new SparseArray();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        iconHeaderItemPresenter = new IconHeaderItemPresenter();
        cardPresenterSelector = new CardPresenterSelector();
        setHeaderPresenterSelector(new IconHeaderPresenterSelector(this));
        listRowAdapter = new RowItemAdapter(new SinglePresenterSelector(new ListRowPresenter()), RowItemAdapter.ROW_DIFF_CALLBACK);
        setAdapter(listRowAdapter);
        setOnItemViewClickedListener((itemViewHolder, item, rowViewHolder, row) -> {
            if (item instanceof ImageRequest) {
                ((ImageRequest) item).launch(requireActivity());
            }
        });
    }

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
        // while the home is started: the categories are refreshed every minute
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, new FragmentLaunchTask(this, null), 3);
    }

    @Override
    public void onStart() {
        super.onStart();
        current = this;
        X1 = true;
        HomeMenuState.addListener(this);
        // the first time, the categories are filled here; then the periodic refresh keeps them
        if (HomeMenuState.lastRefresh == 0) {
            HomeMenuState.refresh(false);
        }
        // the visible categories as rows, each with its cards
        new ActionConsumer(1, null).accept(this);
        ColorCache.startColorRefresh();
    }

    @Override
    public void onStop() {
        HomeMenuState.removeListener(this);
        X1 = false;
        super.onStop();
    }

    public RowItemAdapter getRowsAdapter() {
        return listRowAdapter;
    }

    public int getSelectedRowIndex() {
        return getSelectedPosition();
    }

    /** The position of the category's row, or -1. */
    public final int indexOfCategory(ChannelRow category) {
        List rows = listRowAdapter.getCurrentList();
        for (int i = 0; i < rows.size(); i++) {
            if (((CategoryRow) rows.get(i)).category.getId() == category.getId()) {
                return i;
            }
        }
        return -1;
    }

    /** Selects the category's row, at {@code item}'s card or at its first. */
    public final void onCategorySelected(ChannelRow category, ImageRequest item) {
        int index = category != null ? indexOfCategory(category) : -1;
        if (index < 0) {
            return;
        }
        ActionItemAdapter adapter = (ActionItemAdapter) categoryAdapters.get(category.getId());
        int itemIndex = item != null && adapter != null ? Math.max(0, adapter.getCurrentList().indexOf(item)) : 0;
        setSelectedPosition(index, true, new ListRowPresenter.SelectItemViewHolderTask(itemIndex));
    }

    /** Brings the category's row to the front: it is selected. */
    public final void launchChannelRow(ChannelRow category) {
        int index = indexOfCategory(category);
        if (index >= 0) {
            setSelectedPosition(index, true);
        }
    }

    /** A category was moved: its row stays selected. */
    public final void onCategoryReordered(ChannelRow category) {
        launchChannelRow(category);
    }

    /** A card is being moved ({@code moving}) from one place in its row to another, or its move ended. */
    public final void onItemMoved(boolean moving, ImageRequest item, int from, int to) {
        ActionItemAdapter adapter = (ActionItemAdapter) categoryAdapters.get(item.categoryId);
        if (adapter == null) {
            return;
        }
        if (moving && from != to && from >= 0 && to >= 0) {
            adapter.moveItem(from, to);
        }
        ChannelRow category = item.getCategory();
        if (moving && category != null) {
            onCategorySelected(category, item);
        }
        int index = adapter.getCurrentList().indexOf(item);
        if (index >= 0) {
            adapter.notifyItemRangeChanged(index, 1);
        }
    }

    /** The card of {@code item} in the category's row shows it anew. */
    public final void handleItem(ChannelRow category, ImageRequest item) {
        ActionItemAdapter adapter = (ActionItemAdapter) categoryAdapters.get(category.getId());
        if (adapter != null) {
            int index = adapter.getCurrentList().indexOf(item);
            if (index >= 0) {
                adapter.notifyItemRangeChanged(index, 1);
            }
        }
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
