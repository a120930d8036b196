/*
 * List preference whose only added behaviour is a PreferenceStyler tint applied to the row after
 * the standard bind.
 */
package com.zaldatra.projengmenu.ui.settings.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceViewHolder;

import unnamed.PreferenceStyler;

public final class CustomListPreference extends ListPreference {
  public CustomListPreference(Context context, AttributeSet attrs, int defStyle) {
    // Passes 0 as the style resource, meaning no default style resource.
    super(context, attrs, defStyle, 0);
  }

  public CustomListPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CustomListPreference(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
    super(context, attrs, defStyle, defStyleRes);
  }

  public CustomListPreference(Context context) {
    // The one-argument form delegates to the two-argument constructor with null attributes.
    super(context, null);
  }

  @Override
  public final void onBindViewHolder(PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);
    PreferenceStyler.applyTint(this, holder);
  }
}
