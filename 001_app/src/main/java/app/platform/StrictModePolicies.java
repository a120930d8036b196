/*
 * Loosens a StrictMode VM policy builder so that unsafe intent launches are not flagged.
 */
package app.platform;

import android.os.StrictMode;

public abstract class StrictModePolicies {
    /**
     * Returns the builder from permitUnsafeIntentLaunch so that further policy calls can be
     * chained.
     */
    public static StrictMode.VmPolicy.Builder allowUnsafeIntentLaunch(StrictMode.VmPolicy.Builder builder) {
        return builder.permitUnsafeIntentLaunch();
    }
}
