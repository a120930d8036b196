package utils;

import android.util.Log;

/** WindowChangeDetectingService's log calls: the device log. */
public final class AppLog {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
