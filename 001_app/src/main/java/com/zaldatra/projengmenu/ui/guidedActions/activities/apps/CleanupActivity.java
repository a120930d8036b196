/*
 * A guided screen driven entirely by CleanupContent. It is tagged with an ActionId built from 7.
 */
package com.zaldatra.projengmenu.ui.guidedActions.activities.apps;

import actions.ActionId;

import appcontent.CleanupContent;

import guided.GuidedActivity;

public final class CleanupActivity extends GuidedActivity {

    public final static ActionId ACTION_ID = new ActionId(7);

    public CleanupActivity() {
        super(new CleanupContent());
    }
}
