package utils;

import android.content.SharedPreferences;

import app.home.tv.AppSettings;

import com.zaldatra.projengmenu.PTApplication;

/** What WindowChangeDetectingService's OTA lookup needs: a scratch folder and where the address found is kept. */
public final class Constants {
    // read by WindowChangeDetectingService.translate without using the value
    public static boolean FLAG;

    /** The app's cache folder, ending with "/". */
    public static String getTempDir(int kind) {
        return PTApplication.getInstance().getCacheDir() + "/";
    }

    public static void saveOtaUrl(String type, String name, String url) {
        ((SharedPreferences) AppSettings.storeLazy.getValue()).edit().putString("key_ota_url", url).apply();
    }
}
