package com.zaldatra.projengmenu.ui.guidedActions.activities.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidedAction;

import com.zaldatra.projengmenu.R;
import com.zaldatra.projengmenu.ui.home.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomPropsOverrideActivityTest {

    @Test
    public void listsTheConfigOverridesAndAppliesOnlyWithRoot() {
        MainActivity.propsOverrides.clear();
        assertFalse(CustomPropsOverrideActivity.factory.isAvailable());
        MainActivity.propsOverrides.add(new String[] {"ro.product.model", "TV"});
        assertTrue(CustomPropsOverrideActivity.factory.isAvailable());

        CustomPropsOverrideActivity activity = Robolectric.buildActivity(CustomPropsOverrideActivity.class).setup().get();
        GuidedStepSupportFragment step = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(activity.getSupportFragmentManager());
        List<GuidedAction> actions = step.getActions();
        assertEquals(2, actions.size());
        assertEquals("ro.product.model", actions.get(0).getTitle().toString());
        assertEquals("TV", actions.get(0).getDescription().toString());
        GuidedAction apply = actions.get(1);
        assertEquals(activity.getString(R.string.ui_apply), apply.getTitle().toString());

        step.onGuidedActionClicked(apply);
        assertEquals(activity.getString(R.string.ui_root_needed), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
