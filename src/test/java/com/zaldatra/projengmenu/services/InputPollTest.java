package com.zaldatra.projengmenu.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.droidlogic.app.tv.TvControlManager;
import com.zaldatra.projengmenu.PTApplication;
import com.zaldatra.projengmenu.displayProfiles.DisplayProfileManager;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import profiles.DisplayProfile;

/** Job 3: every 4 s the service reads the active input from the picture service and applies its display profile. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PTApplication.class)
public class InputPollTest {

    @Test
    public void theActiveInputsProfileIsAppliedToThePicture() throws Exception {
        DisplayProfileManager.profiles.clear();
        DisplayProfileManager.profiles.add(new DisplayProfile("A default", Collections.singletonMap("brightness", 40)));
        DisplayProfileManager.storeProfiles();
        // the profile chosen for HDMI 1 (the picture service's input 5) in SDR
        DisplayProfileManager.saveProfile(DisplayProfileManager.getProfile(0), 5, false);
        ProjectivyAccessibilityService service = Robolectric.buildService(ProjectivyAccessibilityService.class).create().get();
        service.onServiceConnected();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("Input: HDMI 1 / SDR", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 100 && TvControlManager.getInstance().brightness != 40; i++) {
            Thread.sleep(20);
        }
        assertEquals(40, TvControlManager.getInstance().brightness);
    }
}
