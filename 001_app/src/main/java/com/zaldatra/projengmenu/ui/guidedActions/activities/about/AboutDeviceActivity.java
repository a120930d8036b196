/*
 * A guided screen whose steps come entirely from an AboutDeviceContent instance. It is tagged with
 * an ActionId built from 4.
 */
package com.zaldatra.projengmenu.ui.guidedActions.activities.about;

import actions.ActionId;

import guided.GuidedActivity;

import aboutcontent.AboutDeviceContent;

public final class AboutDeviceActivity extends GuidedActivity {

    public final static ActionId ACTION_ID = new ActionId(4);

    public AboutDeviceActivity() {
        super(new AboutDeviceContent());
    }

}
