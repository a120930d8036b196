/*
 * Switch preference that applies the shared row tint, then colors its MaterialSwitch by checked
 * state. When checked, the thumb gets the accent and the track a half-black blend of it; when
 * unchecked, they get gray and dark gray. The colors are picked at bind time, so they follow a
 * toggle only once the row is bound again.
 */
package com.zaldatra.projengmenu.ui.settings.preference;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.core.graphics.ColorUtils;
import androidx.preference.PreferenceViewHolder;
import androidx.preference.SwitchPreference;

import com.google.android.material.materialswitch.MaterialSwitch;

import app.home.tv.AppSettings;

import unnamed.PreferenceStyler;
import unnamed.ThemeUtils;

public class CustomSwitchPreference extends SwitchPreference {

  public CustomSwitchPreference(
      Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
    super(context, attrs, defStyle, defStyleRes);
  }

  public CustomSwitchPreference(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle, 0);
  }

  public CustomSwitchPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CustomSwitchPreference(Context context) {
    super(context, null);
  }

  /**
   * Public and overridable, since the class is not final; onBindViewHolder calls it before the
   * switch colors are set.
   */
  public void styleWidget(PreferenceViewHolder holder) {
    PreferenceStyler.applyTint(this, holder);
  }

  @Override
  public void onBindViewHolder(PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);
    styleWidget(holder);

    // The row's switch widget must be a MaterialSwitch, or this cast throws.
    MaterialSwitch widget = (MaterialSwitch) holder.findViewById(android.R.id.switch_widget);
    if (widget != null) {
      // An accent of 0 means none is set; -1 is used instead.
      int accent = ThemeUtils.normalizeAccent(AppSettings.accentColor.get());
      int primary = ThemeUtils.toColor(accent != 0 ? accent : -1);
      int containerTone = ColorUtils.blendARGB(primary, 0xFF000000, 0.5f);

      // Example: with the switch off, the thumb is Color.GRAY and the track Color.DKGRAY, whatever
      // the accent.
      widget.setThumbTintList(
          ColorStateList.valueOf(
              widget.isChecked()
                  ?primary
                  :Color.GRAY
          )
      );
      widget.setTrackTintList(
          ColorStateList.valueOf(
              widget.isChecked()
                  ?containerTone
                  :Color.DKGRAY
          )
      );

    }
  }
}
