/*
 * Preference category that colors its title with the app accent color on each bind; when the
 * normalized accent is 0, the title keeps its themed color.
 */
package com.zaldatra.projengmenu.ui.settings.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceViewHolder;

import app.home.tv.AppSettings;

import unnamed.ThemeUtils;

public final class PTPreferenceCategory extends PreferenceCategory {

  public PTPreferenceCategory(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
    super(context, attrs, defStyle, defStyleRes);
  }

  public PTPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr, 0);
  }

  public PTPreferenceCategory(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PTPreferenceCategory(Context context) {
    super(context, null);
  }

  @Override
  public final void onBindViewHolder(PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);
    int tint = ThemeUtils.normalizeAccent(AppSettings.accentColor.get());
    // Unlike the slider, seek bar and switch rows, an accent of 0 is not swapped for -1 here, so
    // the title is left untouched.
    if (tint != 0) {
      TextView titleView = (TextView) holder.findViewById(android.R.id.title);
      // A layout without a title view is skipped.
      if (titleView != null) {
        titleView.setTextColor(ThemeUtils.toColor(tint));
      }
    }
  }
}
