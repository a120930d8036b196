/*
 * Side-panel activity for channel settings: its argument bundle carries the channels preference
 * XML, and a static ScreenMode built with 1 is exposed.
 */
package com.zaldatra.projengmenu.ui.launcherActivities;

import android.os.Bundle;

import app.home.tasks.ScreenMode;

import com.zaldatra.projengmenu.R;

import unnamed.SidePanelActivity;

public final class ManageChannelsActivity extends SidePanelActivity {
  public static final ScreenMode settingsFactory = new ScreenMode(1);

  @Override
  public final Bundle createArguments() {
    Bundle b = super.createArguments();
    b.putInt("preferenceResource", R.xml.settings_channels);
    return b;
  }
}
