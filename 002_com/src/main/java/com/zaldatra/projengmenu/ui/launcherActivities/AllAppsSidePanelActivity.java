/*
 * Side-panel activity that adds the apps settings XML to its inherited argument bundle as the
 * preference resource.
 */
package com.zaldatra.projengmenu.ui.launcherActivities;

import android.os.Bundle;

import com.zaldatra.projengmenu.R;

import unnamed.ActivityKey;
import unnamed.SidePanelActivity;

public final class AllAppsSidePanelActivity extends SidePanelActivity {
  /**
   * Static key pairing the number 4 with this class.
   */
  public static final ActivityKey factory = new ActivityKey(4, AllAppsSidePanelActivity.class);

  @Override
  public final Bundle createArguments() {
    Bundle b = super.createArguments();
    b.putInt("preferenceResource", R.xml.settings_category_apps);
    return b;
  }
}
