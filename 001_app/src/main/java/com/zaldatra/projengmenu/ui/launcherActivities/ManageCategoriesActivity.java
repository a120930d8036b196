/*
 * A preference screen activity that extends the host's argument bundle with its own preference
 * resource.
 */
package com.zaldatra.projengmenu.ui.launcherActivities;

import preferences.SettingsFactory;
import preferences.PreferenceHostActivity;

import android.os.Bundle;

public final class ManageCategoriesActivity extends PreferenceHostActivity {
    public static final SettingsFactory settingsFactory = new SettingsFactory(1);

    @Override
    public final Bundle buildArguments() {
        Bundle buildArguments = super.buildArguments();
        // Because putInt overwrites, this resource id replaces any preferenceResource value the
        // superclass bundle already holds.
        buildArguments.putInt("preferenceResource", 2132344838);
        return buildArguments;
    }
}
