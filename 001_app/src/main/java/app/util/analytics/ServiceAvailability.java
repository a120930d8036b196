/*
 * Reports the local and the remote version number of a named library for a context.
 */
package app.util.analytics;

import android.content.Context;

public interface ServiceAvailability {
    int getLocalVersion(Context context, String libraryName);

    int getRemoteVersion(Context context, String libraryName, boolean load);
}
