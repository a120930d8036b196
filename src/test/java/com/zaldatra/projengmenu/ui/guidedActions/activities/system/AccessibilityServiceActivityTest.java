package com.zaldatra.projengmenu.ui.guidedActions.activities.system;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.Settings;

import androidx.leanback.app.GuidedStepSupportFragment;

import com.zaldatra.projengmenu.R;
import com.zaldatra.projengmenu.services.ProjectivyAccessibilityService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityServiceActivityTest {

    @Test
    public void tellsTheServiceStateAndOpensTheAccessibilitySettings() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + ProjectivyAccessibilityService.class.getName());
        AccessibilityServiceActivity activity = Robolectric.buildActivity(AccessibilityServiceActivity.class).setup().get();
        GuidedStepSupportFragment step = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(activity.getSupportFragmentManager());
        assertEquals(activity.getString(R.string.system_accessibility_on), step.getGuidanceStylist().getBreadcrumbView().getText().toString());

        step.onGuidedActionClicked(step.getActions().get(0));
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
