/*
 * Shows the accessibility service guidance by passing a new AccessibilityServiceGuidance to the
 * guided base activity, adding only a static factory.
 */
package com.zaldatra.projengmenu.ui.guidedActions.activities.system;

import guided.GuidedActivity;

import actions.ActionActivityFactory;

import systemguidance.AccessibilityServiceGuidance;

public final class AccessibilityServiceActivity extends GuidedActivity {

    public static final ActionActivityFactory factory = new ActionActivityFactory(1);

    public AccessibilityServiceActivity() {
        super(new AccessibilityServiceGuidance());
    }

}
