package com.zaldatra.projengmenu.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;

import app.home.tv.AppSettings;

import com.zaldatra.projengmenu.PTApplication;
import com.zaldatra.projengmenu.ui.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 1: with the HOME key setting on, HOME brings this launcher back; a plain D-pad key outside a TV input goes on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PTApplication.class)
public class KeyRemapTest {

    static boolean press(ProjectivyAccessibilityService service, int code) {
        long now = SystemClock.uptimeMillis();
        boolean down = service.onKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
        service.onKeyEvent(new KeyEvent(now, now + 50, KeyEvent.ACTION_UP, code, 0));
        shadowOf(Looper.getMainLooper()).idle();
        return down;
    }

    @Test
    public void homeKeyReturnsToThisLauncher() {
        PTApplication app = (PTApplication) RuntimeEnvironment.getApplication();
        AppSettings.homeKeyEnabled.set(true);
        ProjectivyAccessibilityService service = Robolectric.buildService(ProjectivyAccessibilityService.class).create().get();
        service.onServiceConnected();

        assertTrue(press(service, KeyEvent.KEYCODE_HOME));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        assertTrue(started.hasCategory(Intent.CATEGORY_HOME));
        assertEquals(app.getPackageName(), started.getPackage());
        assertTrue(started.getBooleanExtra("android.intent.extra.FROM_HOME_KEY", false));

        assertFalse(press(service, KeyEvent.KEYCODE_DPAD_DOWN));
    }

    /** WindowChangeDetectingService on the same key table: with the HOME key setting on, HOME and a FallbackHome in front bring this launcher back. */
    @Test
    public void windowServiceHomeKey() {
        PTApplication app = (PTApplication) RuntimeEnvironment.getApplication();
        AppSettings.homeKeyEnabled.set(true);
        WindowChangeDetectingService service = Robolectric.buildService(WindowChangeDetectingService.class).create().get();
        service.onServiceConnected();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities();
        service.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        service.onAccessibilityEvent(WindowChangeTest.event(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, "com.android.tv.settings", "com.android.tv.settings.system.FallbackHome"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // a key two codes above HOME (CALL) is none of its bindings: nothing runs, the system gets it
        shadowOf(app).clearNextStartedActivities();
        assertFalse(service.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CALL)));
        assertNull(shadowOf(app).getNextStartedActivity());
        AppSettings.homeKeyEnabled.set(false);
    }
}
