package com.zaldatra.projengmenu.ui.guidedActions.activities.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.leanback.app.GuidedStepSupportFragment;

import com.droidlogic.app.tv.TvControlManager;
import com.zaldatra.projengmenu.R;

import displaycontent.FourKWMContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InputLagAndFourKWMActivityTest {
    private static GuidedStepSupportFragment step(Class<? extends androidx.fragment.app.FragmentActivity> cls) {
        return GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(Robolectric.buildActivity(cls).setup().get().getSupportFragmentManager());
    }

    @Test
    public void inputLagTurnsMemcOffAndFourKNeedsRoot() {
        GuidedStepSupportFragment inputLag = step(InputLagActivity.class);
        inputLag.onGuidedActionClicked(inputLag.getActions().get(0));
        assertFalse(TvControlManager.getInstance().memc);

        GuidedStepSupportFragment fourK = step(FourKWMActivity.class);
        assertEquals("wm size 3840x2160", FourKWMContent.commandFor(fourK.getActions().get(0).getId()));
        fourK.onGuidedActionClicked(fourK.getActions().get(0));
        assertEquals(fourK.getString(R.string.ui_root_needed), ShadowToast.getTextOfLatestToast());
    }
}
