/*
 * Starts an external test suite by trying two explicit entry activities of the same package in
 * turn, and shows a not-launchable toast only when both attempts throw.
 */
package com.zaldatra.projengmenu.ui.guidedActions.activities.settings;

import factories.ActivityFactory;

import android.content.ComponentName;
import android.content.Intent;

import com.zaldatra.projengmenu.R;

import utils.Toaster;

import launchers.BaseActivity;

public final class EngMenuFengmiActivity extends BaseActivity {

    public static final ActivityFactory factory = new ActivityFactory(23);

    @Override
    public final boolean launch() {
        Intent intent = new Intent();

        intent.setComponent(new ComponentName("com.fengmi.testsuite", "com.fengmi.testsuite.LunchActivity"));

        try {
            startActivity(intent);
        } catch (Exception e) {
            // Fall back to the alternative entry point of the test suite
            intent.setComponent(new ComponentName("com.fengmi.testsuite", "com.fengmi.testsuite.EngActivity"));

            // The same Intent object is reused with only its component replaced, so anything set
            // on it before the first attempt carries into the retry.
            try {
                startActivity(intent);
            } catch (Exception retryException) {
                String string = getString(R.string.ui_not_launchable, "com.fengmi.testsuite");
                Toaster.showToast(string, 1);
            }
        }

        return true;
    }

}
