/*
 * Switch preference that keeps the inherited switch behaviour but skips widget styling and sets a
 * square icon size when bound.
 */
package com.zaldatra.projengmenu.ui.settings.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.PreferenceViewHolder;

import unnamed.PreferenceStyler;
import unnamed.ThemeUtils;

public final class AppCustomSwitchPreference extends CustomSwitchPreference {
  public AppCustomSwitchPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AppCustomSwitchPreference(Context context) {
    super(context);
  }

  /**
   * The empty override turns off the inherited widget-styling step for this subclass.
   */
  @Override
  public final void styleWidget(PreferenceViewHolder holder) {}

  @Override
  public final void onBindViewHolder(PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);
    // Both sizes are dpToPx(48), so the icon is square; this runs after the base bind has filled
    // the row.
    PreferenceStyler.applyIconSize(this, holder, ThemeUtils.dpToPx(48), ThemeUtils.dpToPx(48));
  }
}
