/*
 * A guided screen whose steps come entirely from an AboutAppContent instance. It is tagged with an
 * ActionId built from 2.
 */
package com.zaldatra.projengmenu.ui.guidedActions.activities.about;

import guided.GuidedActivity;

import actions.ActionId;

import aboutcontent.AboutAppContent;

public final class AboutAppActivity extends GuidedActivity {

    public final static ActionId ACTION_ID = new ActionId(2);

    public AboutAppActivity() {
        super(new AboutAppContent());
    }

}
