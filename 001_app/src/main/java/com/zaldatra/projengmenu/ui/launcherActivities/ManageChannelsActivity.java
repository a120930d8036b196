package com.zaldatra.projengmenu.ui.launcherActivities;

import app.home.tasks.ScreenMode;

import preferences.PreferenceHostActivity;

import android.os.Bundle;

public final class ManageChannelsActivity extends PreferenceHostActivity {
    public static final ScreenMode settingsFactory = new ScreenMode(1);

    @Override
    public final Bundle buildArguments() {
        Bundle buildArguments = super.buildArguments();
        buildArguments.putInt("preferenceResource", 2132344841);
        return buildArguments;
    }
}
