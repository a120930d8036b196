package app.store;

import android.content.pm.ActivityInfo;

public final class StoreHelper {
    private StoreHelper() {
    }

    /** The row scale presets: 1 the apps' rows, 2 a row's default (now playing), 3 watch next and TV channels. */
    public static float dpScale(int preset) {
        switch (preset) {
            case 1:
                return 1.0f;
            case 2:
                return 1.25f;
            default:
                return 1.5f;
        }
    }

    /** The stable key of an activity: the hash of "package/class". */
    public static int activityKey(ActivityInfo info) {
        return (info.packageName + "/" + info.name).hashCode();
    }
}
