package com.zaldatra.projengmenu.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.os.Looper;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import accessibility.ActivityKey;

import app.home.tv.AppSettings;
import app.reflect.AppUtils;

import com.zaldatra.projengmenu.PTApplication;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityRecord;
import org.robolectric.shadows.ShadowToast;

/** Job 2: the front activity is tracked (a launcher or not), a vendor app's focused texts show translated. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PTApplication.class)
public class WindowChangeTest {

    /** Idles the main looper until done (at most 2 s): for work that runs off the main thread. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static AccessibilityEvent event(int type, String pkg, String cls) {
        AccessibilityEvent event = AccessibilityEvent.obtain(type);
        event.setPackageName(pkg);
        event.setClassName(cls);
        return event;
    }

    @Test
    public void frontActivityAndVendorTexts() throws Exception {
        ProjectivyAccessibilityService service = Robolectric.buildService(ProjectivyAccessibilityService.class).create().get();
        service.onServiceConnected();

        service.onAccessibilityEvent(event(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, "com.zaldatra.projengmenu", "com.zaldatra.projengmenu.ui.home.MainActivity"));
        await(() -> AppUtils.onLauncher);
        assertTrue(AppUtils.onLauncher);

        service.onAccessibilityEvent(event(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, "com.formovie.fmsettings", "com.formovie.fmsettings.MainActivity"));
        await(() -> ProjectivyAccessibilityService.scanFocusedText);
        assertEquals("com.formovie.fmsettings.MainActivity", ((ActivityKey) service.activityState.getValue()).getClassName());
        assertFalse(AppUtils.onLauncher);

        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        node.setText("title settings");
        AccessibilityEvent focused = event(AccessibilityEvent.TYPE_VIEW_FOCUSED, "com.formovie.fmsettings", "android.widget.TextView");
        ((ShadowAccessibilityRecord) Shadow.extract(focused)).setSourceNode(node);
        service.onAccessibilityEvent(focused);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Settings", ShadowToast.getTextOfLatestToast());
    }

    /** WindowChangeDetectingService: leaving a TV input after 30 s without a key brings the power dialog; its polls
     *  end with it. */
    @Test
    public void leavingAnInputUntouchedBringsThePowerDialog() {
        AppSettings.displayCheckEnabled.set(true);
        AppSettings.periodicEnabled.set(true);
        WindowChangeDetectingService service = Robolectric.buildService(WindowChangeDetectingService.class).create().get();
        service.onServiceConnected();
        service.onAccessibilityEvent(event(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, "com.fengmi.tvinput", "com.fengmi.tvinput.TvActivity"));
        WindowChangeDetectingService.lastInteractionNs = System.nanoTime() - 30_000_000_000L;
        service.onAccessibilityEvent(event(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, "org.videolan.vlc", "org.videolan.vlc.MainActivity"));
        assertEquals(Arrays.asList(AccessibilityService.GLOBAL_ACTION_POWER_DIALOG), shadowOf(service).getGlobalActionsPerformed());

        assertTrue(service.handler.hasCallbacks(service.idleTimeoutCheck));
        service.onDestroy();
        assertFalse(service.handler.hasCallbacks(service.idleTimeoutCheck));
        AppSettings.displayCheckEnabled.set(false);
        AppSettings.periodicEnabled.set(false);
    }
}
