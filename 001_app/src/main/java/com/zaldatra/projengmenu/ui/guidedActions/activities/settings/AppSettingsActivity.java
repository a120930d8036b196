/*
 * Hosts the app settings screen by giving an AppSettingsGuidance to the guided base activity, then
 * hands the edited values to the accessibility service when the screen closes.
 */
package com.zaldatra.projengmenu.ui.guidedActions.activities.settings;

import com.zaldatra.projengmenu.services.ProjectivyAccessibilityService;

import factories.ActivityFactory;

import guided.GuidedActivity;

import settingsguidance.AppSettingsGuidance;

public final class AppSettingsActivity extends GuidedActivity {

    public static final ActivityFactory factory = new ActivityFactory(21);

    public AppSettingsActivity() {
        super(new AppSettingsGuidance());
    }

    @Override
    public final void onDestroy() {
        // the running service takes the edited settings
        if (ProjectivyAccessibilityService.instance != null) {
            ProjectivyAccessibilityService.instance.applySettings();
        }
        super.onDestroy();
    }

}
