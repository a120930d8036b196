/*
 * Launches a settings activity of another package by explicit component, making a single attempt
 * with no fallback entry point; a thrown exception is caught and turned into a toast with the
 * package name.
 */
package com.zaldatra.projengmenu.ui.guidedActions.activities.settings;

import factories.ActivityFactory;

import android.content.ComponentName;
import android.content.Intent;

import com.zaldatra.projengmenu.R;

import utils.Toaster;

import launchers.BaseActivity;

public final class SettingsFengOsActivity extends BaseActivity {

    public static final ActivityFactory factory = new ActivityFactory(26);

    @Override
    public final boolean launch() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.formovie.gsettings", "com.formovie.gsettings.ui.activity.MainActivity"));

        try {
            startActivity(intent);
        } catch (Exception e) {
            String string = getString(R.string.ui_not_launchable, "com.formovie.gsettings");
            Toaster.showToast(string, 1);
        }

        // Returns true whether or not the start succeeded.
        return true;
    }

}
