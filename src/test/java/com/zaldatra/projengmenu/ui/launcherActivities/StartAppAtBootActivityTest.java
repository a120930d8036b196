package com.zaldatra.projengmenu.ui.launcherActivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.home.tv.AppSettings;

import com.zaldatra.projengmenu.PTApplication;
import com.zaldatra.projengmenu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartAppAtBootActivityTest {

    @Test
    public void savesTheAppTheBootStartReadsAndWithoutOneSaysItFailed() {
        try {
            StartAppAtBootActivity activity = Robolectric.buildActivity(StartAppAtBootActivity.class,
                    new Intent().putExtra("uniquename", "org.videolan.vlc")).setup().get();
            assertTrue(activity.isFinishing());
            assertEquals("org.videolan.vlc", AppSettings.startAtBootTarget.get());
            assertEquals("org.videolan.vlc", PTApplication.preferences.getString("key_autostart", "0"));
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.global_done), ShadowToast.getTextOfLatestToast());

            Robolectric.buildActivity(StartAppAtBootActivity.class).setup();
            assertEquals("org.videolan.vlc", AppSettings.startAtBootTarget.get());
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ptt_process_error), ShadowToast.getTextOfLatestToast());
        } finally {
            AppSettings.startAtBootTarget.set("0"); // the settings store outlives the test in this JVM
        }
    }
}
