package app.home.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import app.state.FocusCardEffect;

import com.zaldatra.projengmenu.PTApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = PTApplication.class)
public class AppSettingsTest {
    // one method: AppSettings keeps the store of the first Application for the whole run
    @Test
    public void settingsShareTheDefaultStoreWithTheSettingsScreensAndReadAListPreferenceEnumString() {
        SharedPreferences screens = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

        AppSettings.showClock.set(false);
        assertFalse(screens.getBoolean("key_show_clock", true));

        screens.edit().putFloat("key_rows_gap", 0.05f).commit();
        assertEquals(0.05f, AppSettings.rowsGap.get(), 0f);

        // a ListPreference saves its entry value as a String; the setting reads it as the enum
        screens.edit().putString("key_focused_card_effect", "2").commit();
        assertEquals(FocusCardEffect.GLOW, AppSettings.focusedCardEffect.get());
    }
}
