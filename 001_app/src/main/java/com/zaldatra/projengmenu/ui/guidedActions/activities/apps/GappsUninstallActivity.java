/*
 * A guided screen driven by GappsUninstallContent and tagged with ActionId 8. It has a static
 * check that callers can run before offering it: the check asks LauncherUtils whether the
 * com.android.vending package is enabled.
 */
package com.zaldatra.projengmenu.ui.guidedActions.activities.apps;

import actions.ActionId;

import app.billing.LauncherUtils;

import appcontent.GappsUninstallContent;

import guided.GuidedActivity;

public final class GappsUninstallActivity extends GuidedActivity {

    public final static ActionId ACTION_ID = new ActionId(8);

    /** Whether Google's apps are there (the Play Store). */
    public static boolean isAvailable() {
        return LauncherUtils.isPackageEnabled("com.android.vending");
    }

    public GappsUninstallActivity() {
        super(new GappsUninstallContent());
    }
}
