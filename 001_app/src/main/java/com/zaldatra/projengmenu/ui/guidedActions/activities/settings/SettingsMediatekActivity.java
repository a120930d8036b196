/*
 * Starts a factory menu through an implicit custom action string, so it resolves only where some
 * installed activity declares that action; failures are caught and shown as a toast.
 */
package com.zaldatra.projengmenu.ui.guidedActions.activities.settings;

import factories.ActivityFactory;

import android.content.Intent;

import com.zaldatra.projengmenu.R;

import utils.Toaster;

import launchers.BaseActivity;

public final class SettingsMediatekActivity extends BaseActivity {

    public static final ActivityFactory factory = new ActivityFactory(27);

    @Override
    public final boolean launch() {
        Intent intent = new Intent("mediatek.tvsetting.factory.intent.action.MainmenuActivity");

        try {
            startActivity(intent);
        } catch (Exception e) {
            String string = getString(R.string.ui_not_launchable, "mediatek.factorymenu.ui");
            Toaster.showToast(string, 1);
        }

        // Always reports true.
        return true;
    }

}
