/*
 * A guided screen driven entirely by WebRemoteContent. It is tagged with an ActionId built from
 * 11.
 */
package com.zaldatra.projengmenu.ui.guidedActions.activities.apps;

import actions.ActionId;

import appcontent.WebRemoteContent;

import guided.GuidedActivity;

public final class WebRemoteActivity extends GuidedActivity {

    public final static ActionId ACTION_ID = new ActionId(11);

    public WebRemoteActivity() {
        super(new WebRemoteContent());
    }

}
