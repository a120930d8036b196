/*
 * A guided screen whose steps all come from FourKWMContent. It is tagged with an ActionId built
 * from 13.
 */
package com.zaldatra.projengmenu.ui.guidedActions.activities.display;

import actions.ActionId;

import guided.GuidedActivity;

import displaycontent.FourKWMContent;

public final class FourKWMActivity extends GuidedActivity {

    public final static ActionId ACTION_ID = new ActionId(13);

    public FourKWMActivity() {
        super(new FourKWMContent());
    }

}
