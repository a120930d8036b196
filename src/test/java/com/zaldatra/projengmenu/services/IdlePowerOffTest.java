package com.zaldatra.projengmenu.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.os.Looper;

import app.home.tv.AppSettings;

import com.zaldatra.projengmenu.PTApplication;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import prefs.PowerState;

/** Job 4: after the idle time a warning, then the power dialog (its direct confirmation is premium: not here);
 *  the daily schedule does the same and comes back the next day. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PTApplication.class)
public class IdlePowerOffTest {

    @Test
    public void idleTimeAndScheduleBringThePowerAction() {
        AppSettings.periodicEnabled.set(true);
        AppSettings.periodMillis.set(60000);
        AppSettings.powerState.set(PowerState.POWER_OFF);
        AppSettings.scheduledEnabled.set(true);
        ProjectivyAccessibilityService service = Robolectric.buildService(ProjectivyAccessibilityService.class).create().get();
        service.onServiceConnected();

        // the last key (System.nanoTime, the host's clock) 30 s ago: the minute's warning; then 2 min ago: power off
        ProjectivyAccessibilityService.lastInteractionTime = System.nanoTime() - 30_000_000_000L;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(service.getString(com.zaldatra.projengmenu.R.string.service_idle_60s), ShadowToast.getTextOfLatestToast());
        ProjectivyAccessibilityService.lastInteractionTime = System.nanoTime() - 120_000_000_000L;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        assertEquals(service.getString(com.zaldatra.projengmenu.R.string.service_idle_shutdown), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(AccessibilityService.GLOBAL_ACTION_POWER_DIALOG), shadowOf(service).getGlobalActionsPerformed());

        // the daily schedule alone: the same action once a day
        AppSettings.periodicEnabled.set(false);
        service.applySettings();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1));
        assertEquals(2, shadowOf(service).getGlobalActionsPerformed().size());
        assertTrue(service.handler.hasCallbacks(service.scheduledRunnable));
        // the settings store outlives the test in this JVM
        AppSettings.scheduledEnabled.set(false);
    }
}
