/*
 * Opens a system input-source picker: launch tries four intents in a fixed order through
 * startIntentSafely and stops at the first one it can send, showing a long toast if none succeeds.
 */
package com.zaldatra.projengmenu.ui.guidedActions.activities.input;

import actions.ActionId;

import app.billing.LauncherUtils;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.Toast;

import com.zaldatra.projengmenu.R;

import utils.Toaster;

import launchers.BaseActivity;

public final class SourcePopupActivity extends BaseActivity {

    public final static ActionId ACTION_ID = new ActionId(20);

    /**
     * Returns true once the intent is handed off. Any exception while sending, such as no activity
     * matching the intent, is printed and becomes false, so the caller moves on to the next
     * intent.
     */
    public final boolean startIntentSafely(Intent intent, String pkgScanName, boolean checkOnlyEnabled) {
        try {
            // A broadcast is sent only when checkOnlyEnabled is set and the named package is
            // enabled. In every other case, including checkOnlyEnabled false, the intent goes to
            // startActivity and pkgScanName is not read.
            if (checkOnlyEnabled && LauncherUtils.isPackageEnabled(pkgScanName)) {
                sendBroadcast(intent);
                return true;
            }
            this.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public final boolean launch() {
        // Google TV launcher inputs panel
        Intent googleSourceIntent = ((Intent) new Intent()
                .setComponent(new ComponentName("com.google.android.tvlauncher",
                        "com.google.android.tvlauncher.inputs.InputsPanelActivity")));

        // Xiaomi settings popup
        Intent a7xiaomiInputSrcBroadcastIntent = new Intent("com.xiaomi.mitv.settings.INPUTSOURCE_POPUP");

        // Xiaomi TV home popup
        Intent a6xiaomiInputSrcBroadcastIntent = new Intent("com.mitv.tvhome.atv.app.tv.INPUTSOURCE_POPUP");

        // Formovie media select
        Intent genyTvSourceIntent = ((Intent) new Intent()
                .setComponent(new ComponentName("com.formovie.fmmediaselect",
                        "com.formovie.fmmediaselect.MainActivity")));

        // Try each popup in order, stopping at the first one that works
        boolean shown = startIntentSafely(a7xiaomiInputSrcBroadcastIntent, "com.xiaomi.mitv.settings", true)
                || startIntentSafely(a6xiaomiInputSrcBroadcastIntent, "com.mitv.tvhome.atv", false)
                || startIntentSafely(genyTvSourceIntent, "com.formovie.fmmediaselect", false)
                || startIntentSafely(googleSourceIntent, "com.google.android.tvlauncher", false);

        // Reached only when all four attempts returned false.
        if(!shown) {
            String toast = getString(R.string.ui_not_launchable, "it");
            Toaster.showToast(toast, Toast.LENGTH_LONG);
        }

        // True is returned whether or not a picker was shown, so the toast is the only sign of
        // failure.
        return true;
    }

}
