package com.zaldatra.projengmenu.ui.guidedActions.activities.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;

import androidx.leanback.app.GuidedStepSupportFragment;

import com.mikepenz.aboutlibraries.ui.LibsSupportFragment;
import com.zaldatra.projengmenu.PTApplication;
import com.zaldatra.projengmenu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import androidx.fragment.app.FragmentActivity;

@RunWith(RobolectricTestRunner.class)
public class AboutScreensTest {

    static GuidedStepSupportFragment step(FragmentActivity activity) {
        return GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(activity.getSupportFragmentManager());
    }

    @Test
    public void aboutAppShowsTheVersionAndOpensTheLicences() {
        AboutAppActivity activity = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        assertEquals(activity.getString(R.string.about_app_version, "1.0"), step(activity).getGuidanceStylist().getBreadcrumbView().getText().toString());
        step(activity).onGuidedActionClicked(step(activity).getActions().get(0));
        assertEquals(AboutLibsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        AboutLibsActivity libs = Robolectric.buildActivity(AboutLibsActivity.class).setup().get();
        assertTrue(libs.getSupportFragmentManager().findFragmentByTag("aboutLibs") instanceof LibsSupportFragment);
    }

    @Test
    public void aboutDeviceListsTheModelAndAndroidVersion() {
        AboutDeviceActivity activity = Robolectric.buildActivity(AboutDeviceActivity.class).setup().get();
        assertEquals(Build.MODEL, step(activity).getActions().get(0).getDescription().toString());
        assertEquals(activity.getString(R.string.about_device_root_unknown), step(activity).getActions().get(3).getDescription().toString());
    }

    @Test
    public void premiumCardStaysUnpaidAndBackgroundNeedsTheHome() {
        PremiumCardActivity activity = Robolectric.buildActivity(PremiumCardActivity.class).setup().get();
        assertEquals(activity.getString(R.string.premium_unpaid), step(activity).getGuidanceStylist().getDescriptionView().getText().toString());
        step(activity).onGuidedActionClicked(step(activity).getActions().get(0));
        assertEquals(activity.getString(R.string.premium_store_unavailable), ShadowToast.getTextOfLatestToast());
        assertTrue(PTApplication.getInstance().isDarkTheme());

        // no home runs: the background screen closes
        assertTrue(Robolectric.buildActivity(AboutBackgroundActivity.class).setup().get().isFinishing());
    }
}
