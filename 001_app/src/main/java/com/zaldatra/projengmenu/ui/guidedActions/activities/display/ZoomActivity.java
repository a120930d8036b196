/*
 * A guided screen whose steps all come from ZoomContent. Its ACTION_ID is a ScreenMode built from
 * 2, not an ActionId.
 */
package com.zaldatra.projengmenu.ui.guidedActions.activities.display;

import app.home.tasks.ScreenMode;

import guided.GuidedActivity;

import displaycontent.ZoomContent;

public final class ZoomActivity extends GuidedActivity {

    public final static ScreenMode ACTION_ID = new ScreenMode(2);

    public ZoomActivity() {
        super(new ZoomContent());
    }

}
