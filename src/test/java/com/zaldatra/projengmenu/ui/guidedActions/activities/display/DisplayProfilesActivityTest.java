package com.zaldatra.projengmenu.ui.guidedActions.activities.display;

import static org.junit.Assert.assertEquals;

import androidx.leanback.app.GuidedStepSupportFragment;

import com.droidlogic.app.tv.TvControlManager;
import com.zaldatra.projengmenu.displayProfiles.DisplayProfileManager;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import profiles.DisplayProfile;

@RunWith(RobolectricTestRunner.class)
public class DisplayProfilesActivityTest {
    @Test
    public void unpaidAppliesTheDefaultProfileAndSavesItForTheInput() throws Exception {
        DisplayProfileManager.profiles.clear();
        DisplayProfileManager.profiles.add(new DisplayProfile("A default", Collections.singletonMap("brightness", 40)));
        DisplayProfileManager.profiles.add(new DisplayProfile("Movie", Collections.singletonMap("brightness", 70)));
        DisplayProfileManager.storeProfiles();
        DisplayProfilesActivity activity = Robolectric.buildActivity(DisplayProfilesActivity.class).setup().get();
        GuidedStepSupportFragment step = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(activity.getSupportFragmentManager());
        assertEquals("Movie", step.getActions().get(1).getTitle().toString());

        step.onGuidedActionClicked(step.getActions().get(1));
        for (int i = 0; i < 50 && TvControlManager.getInstance().brightness == 50; i++) {
            Thread.sleep(20);
        }
        // the billing stand-in answers unpaid: profile 0's picture, not Movie's
        assertEquals(40, TvControlManager.getInstance().brightness);
        ShadowLooper.idleMainLooper();
        assertEquals("Movie", DisplayProfileManager.getProfileById(TvControlManager.getInstance().sourceInput, false).getName());
    }
}
