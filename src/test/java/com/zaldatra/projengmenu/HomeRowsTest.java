package com.zaldatra.projengmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.zaldatra.projengmenu.ui.home.header.IconHeaderImageView;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.home.tv.AppSettings;
import app.home.tv.HomeMenuState;
import app.listrow.CategoryRow;
import app.rows.ChannelRow;
import app.rows.ImageRequest;

import com.zaldatra.projengmenu.ui.home.MainFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The home rows (issue 4): the categories, saved and read back, their cards, and the home showing them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PTApplication.class)
public class HomeRowsTest {
    @Before
    public void clean() {
        AppSettings.storeLazy.getValue().edit().clear().commit();
        HomeMenuState.reset();
    }

    @Test
    public void defaultCategoriesAreSavedAsJsonUnderKeyActionCategoriesAndReadBack() {
        HomeMenuState.initialize(false);
        assertEquals(15, HomeMenuState.orderedCategoryItems.size());
        HomeMenuState.getCategoryById(2).toggleItem(1234);
        HomeMenuState.getCategoryById(4).setVisible(false);
        Collections.swap(HomeMenuState.orderedCategoryItems, 0, 7);
        HomeMenuState.save();

        String saved = AppSettings.storeLazy.getValue().getString("key_action_categories", "");
        assertEquals(15, saved.split("\u00a4").length);
        assertTrue(saved.startsWith("{\"id\":3,\"type\":2"));

        HomeMenuState.reset();
        HomeMenuState.initialize(false);
        assertEquals(3, HomeMenuState.orderedCategoryItems.get(0).getId());
        assertTrue(HomeMenuState.getCategoryById(2).containsItem(1234));
        assertFalse(HomeMenuState.getCategoryById(4).isVisible());
        assertEquals("Favorites", HomeMenuState.getCategoryById(2).getDisplayTitle());
    }

    @Test
    public void aCategoryListsTheInstalledAppsOfItsType() {
        RunApp.installApps(RuntimeEnvironment.getApplication(), "org.videolan.vlc/VLC,com.netflix.ninja/Netflix");
        HomeMenuState.refresh(false);
        ChannelRow tvApps = HomeMenuState.getCategoryById(3);
        assertEquals(List.of("Netflix", "VLC"), labels(tvApps));
        assertEquals(List.of(), labels(HomeMenuState.getCategoryById(4)));

        ImageRequest vlc = (ImageRequest) tvApps.getActions().get(1);
        assertEquals(3, vlc.categoryId);
        HomeMenuState.getCategoryById(2).toggleItem(vlc.id);
        tvApps.toggleHiddenItem(vlc.id);
        HomeMenuState.refresh(false);
        assertEquals(List.of("VLC"), labels(HomeMenuState.getCategoryById(2)));
        assertEquals(2, ((ImageRequest) HomeMenuState.getCategoryById(2).getActions().get(0)).categoryId);
        assertEquals(List.of("Netflix"), labels(tvApps));
    }

    @Test
    public void theHomeShowsAHeaderAndARowPerVisibleCategory() {
        RunApp.installApps(RuntimeEnvironment.getApplication(), "org.videolan.vlc/VLC,com.netflix.ninja/Netflix");
        HomeMenuState.initialize(false);
        HomeMenuState.getCategoryById(2).toggleItem(HomeMenuState.buildAllItems().get(1).id);

        FragmentActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MainFragment fragment = new MainFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        List rows = fragment.getRowsAdapter().getCurrentList();
        // Favorites, TV apps, and the action categories with actions always offered: Settings (the app's own settings),
        // Display (4K interface), Apps (web remote), System (accessibility service) and About
        assertEquals(7, rows.size());
        assertEquals("About", ((CategoryRow) rows.get(6)).category.getDisplayTitle());
        assertEquals("Favorites", ((CategoryRow) rows.get(0)).category.getDisplayTitle());
        assertEquals(1, ((CategoryRow) rows.get(0)).getAdapter().size());
        assertEquals(2, ((CategoryRow) rows.get(1)).getAdapter().size());
        ArrayList<String> texts = new ArrayList<>();
        texts(fragment.getHeadersSupportFragment().getView(), texts);
        assertTrue(texts.toString(), texts.containsAll(List.of("Favorites", "TV apps")));
        assertEquals(0, fragment.indexOfCategory(HomeMenuState.getCategoryById(2)));

        // each header's icon is tinted with its category's colour, and dimmed when not activated
        IconHeaderImageView icon = firstIcon(fragment.getHeadersSupportFragment().getView());
        assertEquals(new PorterDuffColorFilter(((CategoryRow) rows.get(0)).category.getColor(), PorterDuff.Mode.SRC_ATOP),
                icon.getDrawable().getColorFilter());
        icon.setActivated(false);
        assertEquals(0.5f, icon.getAlpha(), 0f);
    }

    static IconHeaderImageView firstIcon(View view) {
        if (view instanceof IconHeaderImageView) return (IconHeaderImageView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            IconHeaderImageView icon = firstIcon(((ViewGroup) view).getChildAt(i));
            if (icon != null) return icon;
        }
        return null;
    }

    /** A plain host for the home fragment, with the home's browse theme. */
    public static class HomeActivity extends FragmentActivity {
        @Override
        protected void onCreate(Bundle bundle) {
            setTheme(R.style.AppTheme_Home);
            super.onCreate(bundle);
        }
    }

    static List<String> labels(ChannelRow row) {
        ArrayList<String> labels = new ArrayList<>();
        for (Object item : row.getActions()) labels.add(((ImageRequest) item).getLabel());
        return labels;
    }

    static void texts(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
