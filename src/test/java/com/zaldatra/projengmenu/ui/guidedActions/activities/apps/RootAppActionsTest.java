package com.zaldatra.projengmenu.ui.guidedActions.activities.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidedAction;

import com.zaldatra.projengmenu.R;
import com.zaldatra.projengmenu.RunApp;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RootAppActionsTest {

    private static List<GuidedAction> actionsOf(Class<? extends FragmentActivity> activity) {
        FragmentActivity started = Robolectric.buildActivity(activity).setup().get();
        return GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(started.getSupportFragmentManager()).getActions();
    }

    @Test
    public void listsTheStockLauncherGoogleAppsAndPlaySelfUpdateAndNeedsRoot() {
        // no stock launcher here (availability is not asked first: the package checks are cached)
        assertTrue(actionsOf(RemoveLauncherActivity.class).isEmpty());

        RunApp.installApps(RuntimeEnvironment.getApplication(), "com.mitv.tvhome/PatchWall,com.android.vending/Play Store");
        assertTrue(RemoveLauncherActivity.ACTION_ID.isAvailable());
        assertTrue(GappsUninstallActivity.ACTION_ID.isAvailable());
        assertTrue(BlockGooglePlaySelfUpdateActivity.ACTION_ID.isAvailable());

        GuidedAction launcher = actionsOf(RemoveLauncherActivity.class).get(0);
        assertEquals("PatchWall", launcher.getTitle().toString());
        GuidedAction playStore = actionsOf(GappsUninstallActivity.class).get(0);
        assertEquals("Play Store", playStore.getTitle().toString());
        assertFalse(playStore.isChecked());
        GuidedAction selfUpdate = actionsOf(BlockGooglePlaySelfUpdateActivity.class).get(0);
        assertEquals("com.android.vending/com.google.android.finsky.services.DailyHygiene", selfUpdate.getDescription().toString());
        assertFalse(selfUpdate.isChecked());

        // freezing the launcher needs root, which is missing here
        launcher.setChecked(true);
        GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(
                Robolectric.buildActivity(RemoveLauncherActivity.class).setup().get().getSupportFragmentManager()).onGuidedActionClicked(launcher);
        assertFalse(launcher.isChecked());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ui_root_needed), ShadowToast.getTextOfLatestToast());
    }
}
