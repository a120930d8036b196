/*
 * Opens an external settings app through a first explicit activity and retries once with a second
 * activity of the same package; the failure toast appears only after both starts throw.
 */
package com.zaldatra.projengmenu.ui.guidedActions.activities.settings;

import factories.ActivityFactory;

import android.content.ComponentName;
import android.content.Intent;

import com.zaldatra.projengmenu.R;

import utils.Toaster;

import launchers.BaseActivity;

public final class SettingsAmlogicActivity extends BaseActivity {

    public static final ActivityFactory factory = new ActivityFactory(24);

    @Override
    public final boolean launch() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.droidlogic.tv.settings", "com.droidlogic.tv.settings.MainSettings"));

        try {
            startActivity(intent);
        } catch (Exception e) {
            // Fall back to the alternative settings screen
            intent.setComponent(new ComponentName("com.droidlogic.tv.settings", "com.droidlogic.tv.settings.more.MorePrefFragmentActivity"));

            try {
                startActivity(intent);
            } catch (Exception retryException) {
                // The toast names the package, not either activity, so the message is the same
                // whichever entry point was missing.
                String string = getString(R.string.ui_not_launchable, "com.droidlogic.tv.settings");
                Toaster.showToast(string, 1);
            }
        }

        // Always true, even when nothing launched.
        return true;
    }

}
