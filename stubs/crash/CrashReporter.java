package crash;

import android.util.Log;

/** Stand-in for the crash-reporting service (Firebase Crashlytics), which is not available here: what the app
 *  records goes to the device log. */
public final class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();

    public static CrashReporter get() {
        return INSTANCE;
    }

    public void record(Throwable throwable) {
        Log.w("CrashReporter", throwable);
    }

    public void setCustomKey(String key, String value) {
        Log.i("CrashReporter", key + " = " + value);
    }
}
