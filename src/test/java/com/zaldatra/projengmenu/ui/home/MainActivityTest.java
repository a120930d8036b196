package com.zaldatra.projengmenu.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import app.billing.CachingPreferences;
import app.home.tv.AppSettings;
import app.home.tv.NetworkStateCallback;

import com.zaldatra.projengmenu.PTApplication;
import com.zaldatra.projengmenu.ui.onboarding.OnboardingActivity;
import com.zaldatra.projengmenu.ui.settings.SettingsActivity;

import core.WallpaperController;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @After
    public void resetSettings() {
        // the settings store outlives one test's application
        AppSettings.onboardingCompleted.set(false);
        AppSettings.overlayOpacity.set(0f);
        AppSettings.animationDurationScale.set(1f);
        AppSettings.doubleBackEnabled.set(false);
    }

    private static MainActivity start() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static void key(MainActivity home, int code) {
        long now = SystemClock.uptimeMillis();
        home.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
        home.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void appStartWrapsThePreferencesAndKeepsItsContext() {
        PTApplication app = (PTApplication) RuntimeEnvironment.getApplication();
        assertTrue(app.getSharedPreferences("x", Context.MODE_PRIVATE) instanceof CachingPreferences);
        assertNotNull(app.baseContext);
        assertTrue(app.isDarkTheme());
        assertFalse(PTApplication.isSafeMode());
    }

    @Test
    public void homeFrameOpensOnboardingFirstThenGoesStraightHome() {
        MainActivity home = start();
        MainFragment fragment = home.mainFragment.getValue();
        assertNotNull(fragment.headersDock);
        assertNotNull(fragment.containerDock);
        assertTrue(fragment.getTitleView().clockView.isShown());
        assertEquals(View.GONE, home.mainOverlay.getVisibility());
        assertEquals(OnboardingActivity.class.getName(), nextStarted());
        // the wallpaper controller holds this activity's background
        assertTrue(WallpaperController.INSTANCE.getBackgroundManager().isAttached());
        assertEquals(home, WallpaperController.INSTANCE.getActivity());

        AppSettings.onboardingCompleted.set(true);
        AppSettings.overlayOpacity.set(0.5f);
        AppSettings.overlayGradientEnd.set(1f);
        MainActivity again = start();
        assertEquals(View.VISIBLE, again.mainOverlay.getVisibility());
        assertEquals(null, nextStarted());
    }

    @Test
    public void keysOpenSettingsTiltTheHomeAndLeaveOnlyAsAllowed() {
        MainActivity home = start();
        nextStarted();
        key(home, KeyEvent.KEYCODE_MENU);
        assertEquals(SettingsActivity.class.getName(), nextStarted());

        for (int code : new int[]{19, 19, 20, 20, 21, 22, 21, 22}) key(home, code);
        assertTrue(home.rotated);
        for (int code : new int[]{19, 22, 20, 21, 19, 22, 20, 21}) key(home, code);
        assertEquals(SettingsActivity.class.getName(), nextStarted());

        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));

        // this launcher is the default HOME here: BACK stays; a quick double BACK opens the sleep screen when enabled
        home.onBackPressed();
        assertFalse(home.isFinishing());
        AppSettings.doubleBackEnabled.set(true);
        home.onBackPressed();
        assertEquals("com.android.systemui.Somnambulator", nextStarted());
    }

    @Test
    public void idleDimsTheHomeAndAKeyRestoresIt() {
        AppSettings.animationDurationScale.set(0.2f);
        MainActivity home = start();
        home.lastInteractionTime = System.nanoTime() - Duration.ofMinutes(5).toNanos();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(home.pendingDismiss);
        assertTrue(WallpaperController.state.dismissed);

        key(home, KeyEvent.KEYCODE_DPAD_DOWN);
        assertFalse(home.pendingDismiss);
        assertFalse(WallpaperController.state.dismissed);
    }

    @Test
    public void networkCallbackIsRegisteredOnResumeOnly() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(shadowOf(cm).getNetworkCallbacks().contains(NetworkStateCallback.INSTANCE));
        controller.pause();
        assertFalse(shadowOf(cm).getNetworkCallbacks().contains(NetworkStateCallback.INSTANCE));
    }
}
