package com.zaldatra.projengmenu.ui.guidedActions.activities.display;

import static org.junit.Assert.assertEquals;

import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidedAction;

import com.zaldatra.projengmenu.R;

import displaycontent.ZoomContent;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZoomActivityTest {
    private final File node = ZoomContent.zoomNode;

    @After
    public void restoreNode() {
        ZoomContent.zoomNode = node;
    }

    @Test
    public void zoomLevelWithoutRootSaysSo() throws Exception {
        File fakeNode = File.createTempFile("zoom", null);
        fakeNode.deleteOnExit();
        ZoomContent.zoomNode = fakeNode;
        ZoomActivity activity = Robolectric.buildActivity(ZoomActivity.class).setup().get();

        GuidedStepSupportFragment step = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(activity.getSupportFragmentManager());
        assertEquals(ZoomContent.ZOOM_LEVELS.length, step.getActions().size());
        GuidedAction level = step.getActions().get(1);
        assertEquals("105 %", level.getTitle().toString());

        step.onGuidedActionClicked(level);
        assertEquals(activity.getString(R.string.display_zoom_error), ShadowToast.getTextOfLatestToast());
    }
}
