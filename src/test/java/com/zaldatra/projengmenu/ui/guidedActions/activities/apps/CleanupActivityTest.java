package com.zaldatra.projengmenu.ui.guidedActions.activities.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidedAction;

import com.zaldatra.projengmenu.R;
import com.zaldatra.projengmenu.RunApp;
import com.zaldatra.projengmenu.ui.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CleanupActivityTest {

    @Test
    public void listsTheInstalledConfigPackagesAndFreezesOnlyWithRoot() {
        MainActivity.uninstallPackages.clear();
        MainActivity.uninstallPackages.add("com.vendor.cleanup.absent");
        assertFalse(CleanupActivity.ACTION_ID.isAvailable());

        RunApp.installApps(RuntimeEnvironment.getApplication(), "com.vendor.cleanup.bloat/Bloat");
        MainActivity.uninstallPackages.add("com.vendor.cleanup.bloat");
        assertTrue(CleanupActivity.ACTION_ID.isAvailable());

        CleanupActivity activity = Robolectric.buildActivity(CleanupActivity.class).setup().get();
        GuidedStepSupportFragment step = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(activity.getSupportFragmentManager());
        assertEquals(1, step.getActions().size());
        GuidedAction bloat = step.getActions().get(0);
        assertEquals("Bloat", bloat.getTitle().toString());
        assertFalse(bloat.isChecked());

        // freeze it: no root here, so it says so and the box stays unchecked
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.ui_root_needed), ShadowToast.getTextOfLatestToast());
        assertFalse(bloat.isChecked());
    }
}
