package com.zaldatra.projengmenu.ui.launcherActivities;

import android.os.Bundle;

import com.zaldatra.projengmenu.R;

import unnamed.ActivityKey;
import unnamed.SidePanelActivity;

public final class ManageChannelsActivity extends SidePanelActivity {
  public static final ActivityKey factory = new ActivityKey(19, ManageChannelsActivity.class);

  @Override
  public final Bundle createArguments() {
    Bundle b = super.createArguments();
    b.putInt("preferenceResource", R.xml.settings_channels);
    return b;
  }
}
