/*
 * Opens the entry activity of another settings package by explicit component in a single try; an
 * exception from startActivity, such as the one raised when that component is absent, becomes a
 * toast naming the package.
 */
package com.zaldatra.projengmenu.ui.guidedActions.activities.settings;

import factories.ActivityFactory;

import android.content.ComponentName;
import android.content.Intent;

import com.zaldatra.projengmenu.R;

import utils.Toaster;

import launchers.BaseActivity;

public final class SettingsMiTvActivity extends BaseActivity {

    public static final ActivityFactory factory = new ActivityFactory(28);

    @Override
    public final boolean launch() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.xiaomi.mitv.settings", "com.xiaomi.mitv.settings.entry.MainActivity"));

        try {
            startActivity(intent);
        } catch (Exception e) {
            String string = getString(R.string.ui_not_launchable, "com.xiaomi.mitv.settings");
            Toaster.showToast(string, 1);
        }

        // The same true result comes back either way.
        return true;
    }

}
