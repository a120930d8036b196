/*
 * Plain preference with four constructors that all delegate to the base class, differing from it
 * only by tinting the row through PreferenceStyler once the base bind has filled it.
 */
package com.zaldatra.projengmenu.ui.settings.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import unnamed.PreferenceStyler;

public final class CustomPreference extends Preference {
  public CustomPreference(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
    super(context, attrs, defStyle, defStyleRes);
  }

  public CustomPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr, 0);
  }

  public CustomPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CustomPreference(Context context) {
    super(context, null);
  }

  @Override
  public final void onBindViewHolder(PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);
    // Runs after super, so the styler works on views the base bind has already populated.
    PreferenceStyler.applyTint(this, holder);
  }
}
