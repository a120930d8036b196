/*
 * Slider preference that recolors its Material Slider from the app accent setting each time its
 * row is bound. The thumb, active track and inactive ticks get the accent color. The inactive
 * track, active ticks and halo get a darker tone, and tick marks are always shown. The shared
 * PreferenceStyler row tint runs first.
 */
package com.zaldatra.projengmenu.ui.settings.preference;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.core.graphics.ColorUtils;
import androidx.preference.PreferenceViewHolder;

import com.google.android.material.slider.Slider;
import com.zaldatra.projengmenu.R;

import app.home.tv.AppSettings;

import unnamed.PreferenceStyler;
import unnamed.ThemeUtils;

public final class CustomMaterialSliderPreference extends MaterialSliderPreference {

  public CustomMaterialSliderPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    // Mask 8 sets neither bit 2 nor bit 4, so the given attributes and style attribute are kept.
    super(context, attrs, defStyleAttr, 8, 0);
  }

  public CustomMaterialSliderPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  public CustomMaterialSliderPreference(Context context, AttributeSet attrs) {
    // Mask 12 sets bit 4, so the default slider style attribute replaces the 0 passed here.
    super(context, attrs, 0, 12, 0);
  }

  public CustomMaterialSliderPreference(Context context) {
    // Mask 14 also sets bit 2, which drops the attributes; they are null here already.
    super(context, null, 0, 14, 0);
  }

  @Override
  public final void onBindViewHolder(PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);
    PreferenceStyler.applyTint(this, holder);

    Slider slider = (Slider) holder.findViewById(R.id.slider);
    if (slider == null) return;

    // An accent of 0 means none is set; -1 is used instead.
    int accent = ThemeUtils.normalizeAccent(AppSettings.accentColor.get());
    int primary = ThemeUtils.toColor(accent != 0 ? accent : -1);
    // A half-way blend toward opaque black gives the darker tone for the unfilled parts.
    int container = ColorUtils.blendARGB(primary, 0xFF000000, 0.5f);

    slider.setThumbTintList(ColorStateList.valueOf(primary));
    slider.setTrackActiveTintList(ColorStateList.valueOf(primary));
    slider.setTrackInactiveTintList(ColorStateList.valueOf(container));
    slider.setTickActiveTintList(ColorStateList.valueOf(container));
    slider.setTickInactiveTintList(ColorStateList.valueOf(primary));
    slider.setHaloTintList(ColorStateList.valueOf(container));
    slider.setTickVisible(true);
  }
}
