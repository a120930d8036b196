package com.zaldatra.projengmenu.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.zaldatra.projengmenu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void startedItShowsTheMainSettingsScreen() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsFragment settings = (SettingsFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertNotNull(settings.findPreference("settings_notifications"));
        assertEquals("Settings", ((TextView) activity.findViewById(R.id.decor_title)).getText().toString());

        // a row with a fragment opens its screen in place
        settings.startPreferenceFragment(settings.findPreference("settings_notifications"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Notifications", ((TextView) activity.findViewById(R.id.decor_title)).getText().toString());
    }

    @Test
    public void releasingMenuClosesIt() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        assertTrue(activity.isFinishing());
    }
}
