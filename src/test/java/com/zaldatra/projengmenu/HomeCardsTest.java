package com.zaldatra.projengmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.home.tv.AppSettings;
import app.home.tv.HomeMenuState;
import app.home.tv.IconPackLoader;
import app.listrow.CategoryRow;
import app.rows.ChannelRow;
import app.rows.ImageRequest;
import app.selection.SelectableView;

import com.zaldatra.projengmenu.ui.home.MainFragment;
import com.zaldatra.projengmenu.ui.launcherActivities.ToggleFavoriteAppActivity;
import com.zaldatra.projengmenu.ui.launcherActivities.ToggleHideAppActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home's cards (issue 4 jobs 2-6): launching, favorites and hidden cards, moves, icon packs, periodic refresh. */
@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest {
    Application app;

    @Before
    public void clean() {
        app = RuntimeEnvironment.getApplication();
        AppSettings.storeLazy.getValue().edit().clear().commit();
        HomeMenuState.reset();
        RunApp.installApps(app, "org.videolan.vlc/VLC,com.netflix.ninja/Netflix");
        HomeMenuState.refresh(false);
    }

    @After
    public void noIconPack() {
        IconPackLoader.iconMap.clear();
    }

    ImageRequest card(int categoryId, String label) {
        for (Object item : HomeMenuState.getCategoryById(categoryId).getActions()) {
            if (((ImageRequest) item).getLabel().equals(label)) return (ImageRequest) item;
        }
        return null;
    }

    @Test
    public void launchingAnAppCardStartsItsLauncherActivity() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertTrue(card(3, "VLC").launch(activity));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("org.videolan.vlc.MainActivity", started.getComponent().getClassName());
        assertTrue(started.hasCategory(Intent.CATEGORY_LEANBACK_LAUNCHER));
    }

    @Test
    public void theHomeShowsEachAppAsACardThatStartsItOnClick() {
        FragmentActivity activity = Robolectric.buildActivity(HomeRowsTest.HomeActivity.class).setup().get();
        MainFragment fragment = new MainFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        List<SelectableView> cards = new ArrayList<>();
        cards(fragment.getView(), cards);
        SelectableView vlc = null;
        for (SelectableView card : cards) if ("VLC".equals(card.label.getText().toString())) vlc = card;
        assertEquals(vlc.getMHeight() * 16 / 9, vlc.getMWidth());
        vlc.performClick();
        assertEquals("org.videolan.vlc.MainActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    static void cards(View view, List<SelectableView> cards) {
        if (view instanceof SelectableView) cards.add((SelectableView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) cards(((ViewGroup) view).getChildAt(i), cards);
        }
    }

    @Test
    public void aFavoriteAndAHiddenCardAreSavedAndStayAfterTheHomeIsRecreated() {
        String vlc = String.valueOf(card(3, "VLC").id);
        Robolectric.buildActivity(ToggleFavoriteAppActivity.class,
                new Intent().putExtra("uniquename", vlc).putExtra("catId", 2)).setup();
        Robolectric.buildActivity(ToggleHideAppActivity.class,
                new Intent().putExtra("uniquename", String.valueOf(card(3, "Netflix").id)).putExtra("catId", 3)).setup();
        assertEquals(List.of("VLC"), HomeRowsTest.labels(HomeMenuState.getCategoryById(2)));

        HomeMenuState.reset();
        FragmentActivity activity = Robolectric.buildActivity(HomeRowsTest.HomeActivity.class).setup().get();
        MainFragment fragment = new MainFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        List rows = fragment.getRowsAdapter().getCurrentList();
        assertEquals("Favorites", ((CategoryRow) rows.get(0)).category.getDisplayTitle());
        assertEquals(List.of("VLC"), HomeRowsTest.labels(((CategoryRow) rows.get(0)).category));
        assertEquals(List.of("VLC"), HomeRowsTest.labels(HomeMenuState.getCategoryById(3)));
    }

    @Test
    public void aMovedCardKeepsItsPlaceAndAMovedCategoryItsRank() {
        ChannelRow tvApps = HomeMenuState.getCategoryById(3);
        HomeMenuState.toggleItem(2, card(3, "VLC").id);
        HomeMenuState.startActionReorder(card(3, "VLC"), false);
        assertEquals(0, HomeMenuState.moveSelectedItem(0));
        HomeMenuState.endActionReorder();
        HomeMenuState.startCategoryReorder(tvApps);
        assertEquals(0, HomeMenuState.moveSelectedCategory(-1));
        HomeMenuState.endCategoryReorder();

        HomeMenuState.reset();
        HomeMenuState.refresh(false);
        assertEquals(List.of("VLC", "Netflix"), HomeRowsTest.labels(HomeMenuState.getCategoryById(3)));
        List<ChannelRow> categories = HomeMenuState.orderedCategoryItems;
        assertTrue(categories.indexOf(HomeMenuState.getCategoryById(3)) < categories.indexOf(HomeMenuState.getCategoryById(2)));
        // an app installed afterwards comes after the cards of the saved order
        RunApp.installApps(app, "org.xbmc.kodi/Kodi");
        HomeMenuState.refresh(false);
        assertEquals(List.of("VLC", "Netflix", "Kodi"), HomeRowsTest.labels(HomeMenuState.getCategoryById(3)));
    }

    @Test
    public void anIconPackDrawableReplacesTheAppsBanner() {
        IconPackLoader.iconPackResources = app.getResources();
        IconPackLoader.iconPackPackageName = app.getPackageName();
        IconPackLoader.iconMap.put("org.videolan.vlc/org.videolan.vlc.MainActivity", "ic_menu_tv");
        assertEquals(Uri.parse("android.resource://" + app.getPackageName() + "/" + R.drawable.ic_menu_tv), card(3, "VLC").getImage());
    }

    @Test
    public void theStartedHomeRefreshesItsRowsEveryMinute() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(HomeRowsTest.HomeActivity.class).setup().get();
        MainFragment fragment = new MainFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RunApp.installApps(app, "org.mozilla.firefox/Firefox");
        HomeMenuState.lastRefresh = 0;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        CategoryRow tvApps = null;
        for (int i = 0; i < 100 && (tvApps == null || tvApps.getAdapter().size() < 3); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            tvApps = (CategoryRow) fragment.getRowsAdapter().get(fragment.indexOfCategory(HomeMenuState.getCategoryById(3)));
        }
        assertNotNull(tvApps);
        assertEquals(3, tvApps.getAdapter().size());
    }
}
