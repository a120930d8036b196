package com.zaldatra.projengmenu.ui.launcherActivities;

import android.app.Activity;
import android.view.KeyEvent;

/**
 * The parental PIN check. Parental control is off in this build (app.util.analytics.ParentalControl), so nothing
 * locks and nothing starts this screen; the accessibility service keeps it from being left by the keys below.
 */
public final class ParentalControlCheckActivity extends Activity {

    /** Keys that would leave the PIN screen for another app or screen (swallowed while it is in front). */
    public static boolean isBlockedKey(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_SEARCH:
            case KeyEvent.KEYCODE_TV:
            case KeyEvent.KEYCODE_GUIDE:
            case KeyEvent.KEYCODE_SETTINGS:
            case KeyEvent.KEYCODE_TV_INPUT:
            case KeyEvent.KEYCODE_APP_SWITCH:
            case KeyEvent.KEYCODE_ASSIST:
            case KeyEvent.KEYCODE_VOICE_ASSIST:
            case KeyEvent.KEYCODE_TV_INPUT_HDMI_1:
            case KeyEvent.KEYCODE_TV_INPUT_HDMI_2:
            case KeyEvent.KEYCODE_TV_INPUT_HDMI_3:
            case KeyEvent.KEYCODE_TV_INPUT_HDMI_4:
            case KeyEvent.KEYCODE_ALL_APPS:
                return true;
            default:
                return false;
        }
    }
}
