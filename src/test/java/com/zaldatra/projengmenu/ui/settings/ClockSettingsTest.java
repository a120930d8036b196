package com.zaldatra.projengmenu.ui.settings;

import static com.zaldatra.projengmenu.ui.launcherActivities.CategoryContentSidePanelActivityTest.find;
import static com.zaldatra.projengmenu.ui.launcherActivities.CategoryContentSidePanelActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.home.tv.AppSettings;

import com.zaldatra.projengmenu.R;
import com.zaldatra.projengmenu.ui.home.MainActivity;
import com.zaldatra.projengmenu.ui.settings.preference.MaterialSliderPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ClockSettingsTest {

    @After
    public void resetSettings() {
        AppSettings.storeLazy.getValue().edit().remove("key_show_clock").remove("key_clock_text_size").commit();
    }

    @Test
    public void clockRowsOfTheSettingsReachTheHomeTitle() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment settings = (SettingsFragment) activity.getSupportFragmentManager().getFragments().get(0);
        View root = activity.getWindow().getDecorView();

        row(find(root, "Show the clock")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppSettings.showClock.get());

        // DPAD right on the focused size row moves its slider one step up, twice
        View sizeRow = row(find(root, "Clock text size"));
        assertTrue(sizeRow.requestFocus());
        for (int i = 0; i < 2; i++) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        assertEquals(22, (int) AppSettings.clockTextSize.get());
        assertEquals(22f, ((MaterialSliderPreference) settings.findPreference("key_clock_text_size")).slider.getValue(), 0f);
        assertEquals("22", ((TextView) sizeRow.findViewById(R.id.slider_value)).getText().toString());

        // the home started afterwards: its title has the clock hidden
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        controller.get().setTheme(R.style.AppTheme_Home);
        MainActivity home = controller.setup().get();
        TypedValue layout = new TypedValue();
        home.getTheme().resolveAttribute(R.attr.browseTitleViewLayout, layout, true);
        View title = home.getLayoutInflater().inflate(layout.resourceId, null);
        home.setContentView(title);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, title.findViewById(R.id.title_clock).getVisibility());
    }

    @Test
    public void aSliderRangeAboveTheDefaultUpperBoundKeepsItsLowerBound() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        AttributeSet range = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.valueFrom, "150").addAttribute(R.attr.valueTo, "200").build();
        MaterialSliderPreference slider = new MaterialSliderPreference(activity, range);
        assertEquals(150, slider.valueFrom);
        assertEquals(200, slider.valueTo);
    }
}
