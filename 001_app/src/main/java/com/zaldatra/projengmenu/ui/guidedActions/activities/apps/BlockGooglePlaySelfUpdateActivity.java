/*
 * A guided screen that hands all of its steps to BlockSelfUpdateContent. It is tagged with an
 * ActionId built from 6.
 */
package com.zaldatra.projengmenu.ui.guidedActions.activities.apps;

import actions.ActionId;

import appcontent.BlockSelfUpdateContent;

import guided.GuidedActivity;

public final class BlockGooglePlaySelfUpdateActivity extends GuidedActivity {

    public final static ActionId ACTION_ID = new ActionId(6);

    public BlockGooglePlaySelfUpdateActivity() {
        super(new BlockSelfUpdateContent());
    }
}
