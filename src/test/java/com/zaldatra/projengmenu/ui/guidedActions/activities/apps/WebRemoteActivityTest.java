package com.zaldatra.projengmenu.ui.guidedActions.activities.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.leanback.app.GuidedStepSupportFragment;

import app.rows.ActionCard;

import com.zaldatra.projengmenu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebRemoteActivityTest {

    @Test
    public void appsCategoryOpensTheWebRemoteGuidance() {
        ActionCard card = (ActionCard) ActionCard.forCategory(7).get(0);
        assertEquals(WebRemoteActivity.class, card.entry.getActivityClass());

        WebRemoteActivity activity = Robolectric.buildActivity(WebRemoteActivity.class).setup().get();
        GuidedStepSupportFragment step = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(activity.getSupportFragmentManager());
        assertEquals(activity.getString(R.string.app_webremote), step.getGuidanceStylist().getTitleView().getText().toString());
        assertEquals(activity.getString(R.string.app_webremote_desc), step.getGuidanceStylist().getDescriptionView().getText().toString());
        assertTrue(step.getActions().isEmpty());
    }
}
