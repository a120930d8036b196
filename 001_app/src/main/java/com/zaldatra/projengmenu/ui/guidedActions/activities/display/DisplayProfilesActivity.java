/*
 * A guided screen whose steps all come from DisplayProfilesContent. It is tagged with an ActionId
 * built from 12.
 */
package com.zaldatra.projengmenu.ui.guidedActions.activities.display;

import actions.ActionId;

import guided.GuidedActivity;

import displaycontent.DisplayProfilesContent;

public final class DisplayProfilesActivity extends GuidedActivity {

    public final static ActionId ACTION_ID = new ActionId(12);

    public DisplayProfilesActivity() {
        super(new DisplayProfilesContent());
    }

}
