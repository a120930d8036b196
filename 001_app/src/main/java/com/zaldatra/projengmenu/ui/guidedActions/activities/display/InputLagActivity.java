/*
 * A guided screen whose steps all come from InputLagContent. It is tagged with an ActionId built
 * from 14.
 */
package com.zaldatra.projengmenu.ui.guidedActions.activities.display;

import actions.ActionId;

import guided.GuidedActivity;

import displaycontent.InputLagContent;

public final class InputLagActivity extends GuidedActivity {

    public final static ActionId ACTION_ID = new ActionId(14);

    public InputLagActivity() {
        super(new InputLagContent());
    }

}
