package com.zaldatra.projengmenu.ui.guidedActions.activities.apps;

import actions.ActionId;

import appcontent.GappsUninstallContent;

import guided.GuidedActivity;

public final class GappsUninstallActivity extends GuidedActivity {

    public final static ActionId ACTION_ID = new ActionId(8);

    public GappsUninstallActivity() {
        super(new GappsUninstallContent());
    }
}
