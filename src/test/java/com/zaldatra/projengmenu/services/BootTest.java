package com.zaldatra.projengmenu.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.home.tasks.AutoStart;
import app.home.tv.AppSettings;

import com.zaldatra.projengmenu.PTApplication;
import com.zaldatra.projengmenu.R;
import com.zaldatra.projengmenu.RunApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

/** Job 6: at boot the app chosen to start at boot starts; on a "batman" the display mode reset runs (no root: its error toast). */
@RunWith(RobolectricTestRunner.class)
@Config(application = PTApplication.class)
public class BootTest {

    @Test
    public void bootStartsTheChosenAppAndResetsTheDisplayMode() throws Exception {
        PTApplication app = (PTApplication) RuntimeEnvironment.getApplication();
        RunApp.installApps(app, "org.videolan.vlc/VLC");
        AppSettings.startAtBootTarget.set("org.videolan.vlc");
        AutoStart.startedAtStart = false;
        ShadowBuild.setProduct("batman");

        RunApp.broadcast(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("org.videolan.vlc", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        assertEquals(app.getString(R.string.service_device_resolution_reset_error), ShadowToast.getTextOfLatestToast());
        // the settings store outlives the test in this JVM
        AppSettings.startAtBootTarget.set("0");
    }
}
