/*
 * A preference screen activity that takes the host's argument bundle and adds which preference
 * resource to show.
 */
package com.zaldatra.projengmenu.ui.launcherActivities;

import preferences.SettingsFactory;
import preferences.PreferenceHostActivity;

import android.os.Bundle;

public final class AllAppsSidePanelActivity extends PreferenceHostActivity {
    public static final SettingsFactory settingsFactory = new SettingsFactory(0);

    @Override
    public final Bundle buildArguments() {
        // Building on the superclass bundle keeps its entries, and putInt only adds or overwrites
        // the preferenceResource key.
        Bundle buildArguments = super.buildArguments();
        buildArguments.putInt("preferenceResource", 2132344840);
        return buildArguments;
    }
}
