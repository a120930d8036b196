/*
 * Opens a fixed activity of another package by explicit component name; if starting it throws, a
 * toast is shown, built from the ui_not_launchable string and that package name.
 */
package com.zaldatra.projengmenu.ui.guidedActions.activities.settings;

import factories.ActivityFactory;

import android.content.ComponentName;
import android.content.Intent;

import com.zaldatra.projengmenu.R;

import utils.Toaster;

import launchers.BaseActivity;

public final class EngMenuFengOsActivity extends BaseActivity {

    public static final ActivityFactory factory = new ActivityFactory(22);

    @Override
    public final boolean launch() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.fengmi.autofocustest", "com.fengmi.autofocustest.MainActivity"));

        try {
            startActivity(intent);
        } catch (Exception e) {
            String string = getString(R.string.ui_not_launchable, "com.fengmi.autofocustest");
            Toaster.showToast(string, 1);
        }

        // True is returned on both the success path and the failure path.
        return true;
    }

}
