package logging;

import android.util.Log;

import java.util.Arrays;

/** The app's log, on android.util.Log. */
public final class Logger {
    public static final String TAG = "ProjEngMenu";

    public static void log(Object... args) {
        Log.d(TAG, Arrays.toString(args));
    }

    public static void logError(Object... args) {
        Log.e(TAG, Arrays.toString(args));
    }

    public static void i(String format, Object... args) {
        Log.i(TAG, String.format(format, args));
    }
}
