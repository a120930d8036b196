package com.zaldatra.projengmenu.ui.guidedActions.activities.settings;

import com.zaldatra.projengmenu.services.ProjectivyAccessibilityService;

import controller.ServiceController;

import actions.ActionId;

import guided.GuidedActivity;

import settingsguidance.AppSettingsGuidance;

public final class AppSettingsActivity extends GuidedActivity {

    public static final ActionId factory = new ActionId(21);

    public AppSettingsActivity() {
        super(new AppSettingsGuidance());
    }

    @Override
    public final void onDestroy() {
        boolean serviceEnabled = ProjectivyAccessibilityService.isEnabled;
        ServiceController.stopEventSource();
        super.onDestroy();
    }

}
