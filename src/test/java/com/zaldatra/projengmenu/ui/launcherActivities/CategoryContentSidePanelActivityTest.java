package com.zaldatra.projengmenu.ui.launcherActivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.tv.AppSettings;
import app.home.tv.HomeMenuState;

import com.zaldatra.projengmenu.R;
import com.zaldatra.projengmenu.RunApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The category content side panel (issue 7 job 3): the TV apps category (catId 3) lists its apps. */
@RunWith(RobolectricTestRunner.class)
public class CategoryContentSidePanelActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void itListsTheCategorysAppsAndAClickStartsOne() {
        AppSettings.storeLazy.getValue().edit().clear().commit();
        HomeMenuState.reset();
        RunApp.installApps(app, "org.videolan.vlc/VLC,com.netflix.ninja/Netflix");
        Intent intent = new Intent(app, CategoryContentSidePanelActivity.class).putExtra("catId", 3);
        CategoryContentSidePanelActivity panel = Robolectric.buildActivity(CategoryContentSidePanelActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View decor = panel.getWindow().getDecorView();
        assertEquals(app.getString(R.string.menu_tv_apps), ((TextView) panel.findViewById(R.id.decor_title)).getText().toString());
        assertNotNull(find(decor, "Netflix"));

        row(find(decor, "VLC")).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("org.videolan.vlc.MainActivity", started.getComponent().getClassName());

        // a long click takes the app out of the category
        row(find(decor, "Netflix")).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(HomeMenuState.getCategoryById(3).getHiddenItems().size() == 1);
        assertNull(find(decor, "Netflix"));
    }

    /** The shown TextView with this text, or null. */
    public static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    // the list's row holding the view (the preference's itemView)
    public static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }
}
