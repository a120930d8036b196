/*
 * Picks a media explorer by asking LauncherUtils which of two packages is enabled, preferring the
 * first, then starts it in a new task. packageName follows that choice, so the failure toast names
 * the package last tried.
 */
package com.zaldatra.projengmenu.ui.guidedActions.activities.shortcut;

import app.billing.LauncherUtils;

import android.content.ComponentName;
import android.content.Intent;

import com.zaldatra.projengmenu.R;

import utils.Toaster;

import launchers.BaseActivity;

import actions.ActionActivityFactory;

public final class MediaExplorerActivity extends BaseActivity {

    public static final ActionActivityFactory factory = new ActionActivityFactory(0);

    @Override
    public final boolean launch() {
        Intent intent = new Intent();
        String packageName = "com.xiaomi.mitv.mediaexplorer";
        if (LauncherUtils.isPackageEnabled("com.xiaomi.mitv.mediaexplorer")) {
            intent.setComponent(new ComponentName("com.xiaomi.mitv.mediaexplorer", "com.xiaomi.mitv.mediaexplorer.NewScraperMainEntryActivity"));
        } else {
            // Fall back to the FengOS explorer when the Xiaomi one is not available
            String explorerPackage = "com.fengos.fmexplorer";
            packageName = "com.fengos.fmexplorer";
            if (LauncherUtils.isPackageEnabled("com.fengos.fmexplorer")) {
                intent.setComponent(new ComponentName(explorerPackage, "com.fengos.fmexplorer.MainActivity"));
            } else {
                // With neither package enabled the intent has no component or action, so
                // startActivity fails and the catch shows the toast with this name.
                packageName = "it";
            }
        }

        try {
            // 268435456 is FLAG_ACTIVITY_NEW_TASK and 2097152 is
            // FLAG_ACTIVITY_RESET_TASK_IF_NEEDED; addFlags ORs each onto the intent.
            intent.addFlags(268435456);
            intent.addFlags(2097152);
            startActivity(intent);
            return true;
        } catch (Exception e) {
            String string = getString(R.string.ui_not_launchable, packageName);
            Toaster.showToast(string, 1);
            return true;
        }
    }

}
