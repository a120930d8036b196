package com.zaldatra.projengmenu.ui.guidedActions.activities.display;

import static org.junit.Assert.assertEquals;

import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidedAction;

import com.droidlogic.app.tv.TvControlManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DisplaySettingsActivityTest {
    @Test
    public void opensWithThePictureValuesAndSetsAnEditedOne() {
        DisplaySettingsActivity activity = Robolectric.buildActivity(DisplaySettingsActivity.class).setup().get();
        GuidedStepSupportFragment step = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(activity.getSupportFragmentManager());
        GuidedAction contrast = step.getActions().get(2);
        assertEquals("contrast", contrast.getTitle().toString());
        assertEquals("50", contrast.getDescription().toString());

        contrast.setDescription("65");
        step.onGuidedActionEditedAndProceed(contrast);
        assertEquals(65, TvControlManager.getInstance().contrast);
    }
}
