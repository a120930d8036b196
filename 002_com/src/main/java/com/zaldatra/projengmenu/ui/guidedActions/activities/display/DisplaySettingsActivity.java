/*
 * Activity subclass that supplies DisplaySettingsContent, created with fixed arguments, to the
 * GuidedActivity base constructor.
 */
package com.zaldatra.projengmenu.ui.guidedActions.activities.display;

import guided.GuidedActivity;

import displaycontent.DisplaySettingsContent;

public class DisplaySettingsActivity extends GuidedActivity {
    public DisplaySettingsActivity() {
        super(DisplaySettingsContent.newInstance(-2, null));
    }
}
