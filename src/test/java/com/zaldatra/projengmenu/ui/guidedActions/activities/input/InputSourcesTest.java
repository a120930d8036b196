package com.zaldatra.projengmenu.ui.guidedActions.activities.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.tv.TvContract;

import com.zaldatra.projengmenu.R;
import com.zaldatra.projengmenu.RunApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InputSourcesTest {

    @Test
    public void switchesToThePassthroughInputAndShowsThePopup() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);

        // no TV app: HDMI 2 can't be shown
        assertFalse(SourceHDMI2Activity.ACTION_ID.isAvailable());
        Robolectric.buildActivity(SourceHDMI2Activity.class).setup();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.ui_not_launchable, "HDMI 2"), ShadowToast.getTextOfLatestToast());

        // a TV app: the droidlogic passthrough channel of HDMI 2
        RunApp.installApps(app, "com.droidlogic.tvinput/TV/.TvActivity/" + Intent.ACTION_VIEW + "/content");
        Robolectric.buildActivity(SourceHDMI2Activity.class).setup();
        assertEquals(TvContract.buildChannelUriForPassthroughInput("com.droidlogic.tvinput/.services.Hdmi2InputService/HW6"),
                shadowOf(app).getNextStartedActivity().getData());

        // the Xiaomi settings' input popup is asked for by broadcast
        RunApp.installApps(app, "com.xiaomi.mitv.settings/Mi settings");
        assertTrue(SourcePopupActivity.ACTION_ID.isAvailable());
        assertTrue(Robolectric.buildActivity(SourcePopupActivity.class).setup().get().isFinishing());
        assertEquals("com.xiaomi.mitv.settings.INPUTSOURCE_POPUP", shadowOf(app).getBroadcastIntents().get(0).getAction());
    }
}
