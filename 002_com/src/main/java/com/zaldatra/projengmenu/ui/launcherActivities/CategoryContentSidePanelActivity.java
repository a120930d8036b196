/*
 * Side-panel activity that extends the inherited argument bundle with the content-category
 * settings XML under the preferenceResource key.
 */
package com.zaldatra.projengmenu.ui.launcherActivities;

import android.os.Bundle;

import com.zaldatra.projengmenu.R;

import unnamed.SidePanelActivity;

public final class CategoryContentSidePanelActivity extends SidePanelActivity {
  public static final int DEFAULT_CODE = 0;

  @Override
  public final Bundle createArguments() {
    Bundle b = super.createArguments();
    // Put after the super call, so it overrides any value the base stored under the same key.
    b.putInt("preferenceResource", R.xml.settings_category_content);
    return b;
  }
}
