package com.zaldatra.projengmenu.ui.guidedActions.activities.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.zaldatra.projengmenu.R;
import com.zaldatra.projengmenu.RunApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShortcutsTest {

    @Test
    public void opensTheTargetAppElseSaysItIsNotLaunchable() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);

        // no Google Smart Home here
        assertFalse(GoogleSmartHomeActivity.factory.isAvailable());
        Robolectric.buildActivity(GoogleSmartHomeActivity.class).setup();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.ui_not_launchable, "it"), ShadowToast.getTextOfLatestToast());

        // no Xiaomi media explorer, but the FengOS one
        RunApp.installApps(app, "com.fengos.fmexplorer/Explorer");
        assertTrue(MediaExplorerActivity.factory.isAvailable());
        assertTrue(Robolectric.buildActivity(MediaExplorerActivity.class).setup().get().isFinishing());
        assertEquals("com.fengos.fmexplorer.MainActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
