/*
 * Describes a launchable screen picked by an integer kind. Kind 0 opens the main activity, kind 1
 * the channel-management activity, and any other kind the zoom activity. Availability is decided
 * per kind, and kinds other than 1 and 2 use the inherited check.
 */
package app.home.tasks;

import app.billing.LauncherUtils;
import app.billing.TvChannelCursors;
import app.entries.ActivityEntry;

import com.zaldatra.projengmenu.ui.guidedActions.activities.display.ZoomActivity;
import com.zaldatra.projengmenu.ui.home.MainActivity;
import com.zaldatra.projengmenu.ui.launcherActivities.ManageChannelsActivity;

import java.io.File;

import logging.Logger;

public final class ScreenMode extends ActivityEntry {
    public final int kind;

    public ScreenMode(int i) {
        this.kind = i;
    }

    @Override
    public final Class getActivityClass() {
        // Any kind other than 0 or 1, such as 2 or -1, falls through to the zoom activity.
        switch (this.kind) {
            case 0:
                return MainActivity.activityClass;
            case 1:
                return ManageChannelsActivity.class;
            default:
                return ZoomActivity.class;
        }
    }

    @Override
    public boolean isAvailable() {
        boolean z = false;
        switch (this.kind) {
            case 1:
                if (TvChannelCursors.hasTvPermission() && TvChannelCursors.canReadTvListings()) {
                    z = true;
                }
                return z;
            case 2:
                File file = new File("/sys/class/video/zoom");
                // A zoom node with content makes kind 2 available at once. A missing or emptied
                // node moves on to the check that a specific settings package is enabled.
                if (file.exists()) {
                    if (file.length() == 0) {
                        // An empty zoom node is logged and removed before falling back to the package check
                        Logger.log(new Object[0]);
                        file.delete();
                    } else {
                        return true;
                    }
                }
                LauncherUtils launcherUtils = LauncherUtils.INSTANCE;
                if (LauncherUtils.isPackageEnabled("com.xiaomi.mitv.settings")) {
                    z = true;
                }
                return z;
            default:
                return super.isAvailable();
        }
    }
}
