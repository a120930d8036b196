package com.zaldatra.projengmenu.ui.guidedActions.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;

import app.home.tv.AppSettings;

import com.zaldatra.projengmenu.R;
import com.zaldatra.projengmenu.RunApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsLaunchersTest {

    @Test
    public void startsTheTargetOrItsFallbackElseSaysItIsNotLaunchable() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);

        // Amlogic settings without its main screen: the fallback screen is started
        RunApp.installApps(app, "com.droidlogic.tv.settings/TV settings/.more.MorePrefFragmentActivity");
        assertTrue(SettingsAmlogicActivity.factory.isAvailable());
        assertTrue(Robolectric.buildActivity(SettingsAmlogicActivity.class).setup().get().isFinishing());
        assertEquals("com.droidlogic.tv.settings.more.MorePrefFragmentActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // the Fengmi test suite is not on this device
        assertFalse(EngMenuFengmiActivity.factory.isAvailable());
        assertTrue(Robolectric.buildActivity(EngMenuFengmiActivity.class).setup().get().isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.ui_not_launchable, "com.fengmi.testsuite"), ShadowToast.getTextOfLatestToast());

        // the app's own settings: the service's switches, one check box each
        AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        assertFalse(AppSettings.remoteEnabled.get());
        settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppSettings.remoteEnabled.get());
    }
}
