package com.zaldatra.projengmenu.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import app.home.tasks.AlertDialogFragment;
import app.home.tv.AppSettings;
import com.zaldatra.projengmenu.R;
import com.zaldatra.projengmenu.ui.home.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {
    @Test
    public void steppingThroughTheOnboardingOpensTheHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the host's part, as on a TV: keys (no touch mode), and the window manager shows the window (Robolectric
        // leaves it "not app-visible", so no drawable, the Lottie animations included, would be visible)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        idle(2000);

        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT); // WELCOME -> BACKGROUND
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT); // -> PERMISSIONS
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT); // nothing to grant here: the notification-access dialog
        clickFirstButton(activity); // OK: the system's notification-access screen, then the auto-start warning
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        clickFirstButton(activity); // OK: on to the last page
        assertFalse(AppSettings.onboardingCompleted.get());
        press(activity, KeyEvent.KEYCODE_ENTER); // its start button: the finish animation, then the home

        for (int i = 0; i < 100 && !AppSettings.onboardingCompleted.get(); i++) {
            Thread.sleep(20);
            idle(100);
        }
        assertTrue(AppSettings.onboardingCompleted.get());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private static void press(OnboardingActivity activity, int code) {
        long now = SystemClock.uptimeMillis();
        activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
        activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0));
        idle(2000);
    }

    private static void clickFirstButton(OnboardingActivity activity) {
        AlertDialogFragment dialog = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AlertDialogFragment) dialog = (AlertDialogFragment) f;
        }
        ((ViewGroup) dialog.requireView().findViewById(R.id.alert_dialog_buttons)).getChildAt(0).performClick();
        idle(500);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
