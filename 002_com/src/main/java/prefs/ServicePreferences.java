package prefs;

import android.content.SharedPreferences;

import app.home.tv.AppSettings;
import app.home.tv.PreferenceItem;

import java.util.Locale;

/**
 * The settings as WindowChangeDetectingService reads them, by key: its switches are the AppSettings items that
 * ProjectivyAccessibilityService reads (the same switches); any other key is read from the settings store.
 */
public final class ServicePreferences {
    /** The AppSettings item of a key, or null. */
    public static PreferenceItem item(String key) {
        switch (key) {
            case "key_show_menu":
                return AppSettings.remoteEnabled;
            case "key_bind_mic_btn_to_assistant":
                return AppSettings.inputEnabled;
            case "key_simulate_user_activity":
                return AppSettings.timerEnabled;
            case "key_internal_idle_detection":
                return AppSettings.periodicEnabled;
            case "key_internal_idle_timeout":
                return AppSettings.periodMillis;
            case "key_hdmi_input_exit_detection":
                return AppSettings.displayCheckEnabled;
            case "key_launcher_override_home":
                return AppSettings.homeKeyEnabled;
            case "key_autostart":
                return AppSettings.startAtBootTarget;
            default:
                return null;
        }
    }

    public static SharedPreferences store() {
        return AppSettings.storeLazy.getValue();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        PreferenceItem item = item(key);
        return item != null ? (Boolean) item.get() : store().getBoolean(key, defaultValue);
    }

    /** "key_internal_idle_action": 0 power off, 1 screen off (AppSettings.powerState). */
    public int getInt(String key, int defaultValue) {
        if (key.equals("key_internal_idle_action")) {
            return AppSettings.powerState.get().value;
        }
        PreferenceItem item = item(key);
        return item != null ? ((Number) item.get()).intValue() : store().getInt(key, defaultValue);
    }

    /** Saves the value under the key (the AppSettings item of the key, when it has one). */
    public void putString(String key, String value) {
        PreferenceItem item = item(key);
        if (item != null) {
            item.set(value);
        } else {
            store().edit().putString(key, value).apply();
        }
    }

    public String getString(String key, String defaultValue) {
        PreferenceItem item = item(key);
        return item != null ? (String) item.get() : store().getString(key, defaultValue);
    }

    public boolean isScheduled() {
        return AppSettings.scheduledEnabled.get();
    }

    /** "HH:00" of AppSettings.scheduledHour. */
    public String getScheduleTime() {
        return String.format(Locale.US, "%02d:00", AppSettings.scheduledHour.get());
    }
}
