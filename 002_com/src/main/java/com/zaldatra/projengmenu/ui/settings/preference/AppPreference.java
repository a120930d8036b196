/*
 * Preference row that, on each bind, attaches the long-click listener supplied by its owner to the
 * row view and gives its icon a non-square size.
 */
package com.zaldatra.projengmenu.ui.settings.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import unnamed.PreferenceStyler;
import unnamed.ThemeUtils;

public final class AppPreference extends Preference {
  /**
   * Read at every bind, so a listener assigned later takes effect only after the row is bound
   * again.
   */
  public View.OnLongClickListener longClickListener;

  public AppPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AppPreference(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs);
  }

  @Override
  public final void onBindViewHolder(PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);
    holder.itemView.setOnLongClickListener(longClickListener);
    // Passes 64 and 36 through dpToPx, unlike the 48 by 48 used by the switch preference.
    PreferenceStyler.applyIconSize(this, holder, ThemeUtils.dpToPx(64), ThemeUtils.dpToPx(36));
  }
}
