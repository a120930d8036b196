/*
 * Opens system settings through the implicit android.settings.SETTINGS action rather than a named
 * component, so whatever activity resolves that action handles it; a failure becomes a toast
 * naming the action.
 */
package com.zaldatra.projengmenu.ui.guidedActions.activities.settings;

import factories.ActivityFactory;

import android.content.Intent;

import com.zaldatra.projengmenu.R;

import utils.Toaster;

import launchers.BaseActivity;

public final class SettingsAndroidActivity extends BaseActivity {

    public static final ActivityFactory factory = new ActivityFactory(25);

    @Override
    public final boolean launch() {
        Intent intent = new Intent("android.settings.SETTINGS");

        try {
            startActivity(intent);
        } catch (Exception e) {
            String string = getString(R.string.ui_not_launchable, "android.settings.SETTINGS");
            Toaster.showToast(string, 1);
        }

        return true;
    }

}
