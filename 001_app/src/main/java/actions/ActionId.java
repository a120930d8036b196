package actions;

import app.billing.LauncherUtils;
import app.entries.ActivityEntry;

import com.zaldatra.projengmenu.ui.guidedActions.activities.apps.CleanupActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.system.CustomPropsOverrideActivity;
import com.zaldatra.projengmenu.ui.home.MainActivity;

/**
 * The companion of a guided-action activity: R8 merged them into one class (also read as factories.ActivityFactory and
 * ActionActivityFactory), the kind tells which activity, numbered by the activity's name.
 */
public final class ActionId extends ActivityEntry {
    public final int kind;

    public ActionId(int i) {
        this.kind = i;
    }

    @Override
    public final Class getActivityClass() {
        switch (this.kind) {
            case 7:
                return CleanupActivity.class;
            default:
                return CustomPropsOverrideActivity.class;
        }
    }

    @Override
    public boolean isAvailable() {
        switch (this.kind) {
            case 7:
                // something to clean up: a package of the device config's list is on this device
                for (Object packageName : MainActivity.uninstallPackages) {
                    if (LauncherUtils.isPackageEnabled((String) packageName)) {
                        return true;
                    }
                }
                return false;
            case 32:
                return !MainActivity.propsOverrides.isEmpty();
            default:
                return super.isAvailable();
        }
    }
}
