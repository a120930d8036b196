package com.zaldatra.projengmenu.ui.guidedActions.activities.system;

import guided.GuidedActivity;

import actions.ActionId;

import systemguidance.AccessibilityServiceGuidance;

public final class AccessibilityServiceActivity extends GuidedActivity {

    public static final ActionId factory = new ActionId(31);

    public AccessibilityServiceActivity() {
        super(new AccessibilityServiceGuidance());
    }

}
