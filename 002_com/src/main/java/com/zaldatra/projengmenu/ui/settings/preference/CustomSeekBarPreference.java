/*
 * SeekBar preference that, on each bind, applies the shared row tint and moves its icon 32 pixels
 * away from the text to its right. It then tints the seek bar from the app accent: the thumb gets
 * the accent color and the progress gets that color blended half-way to black.
 */
package com.zaldatra.projengmenu.ui.settings.preference;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.core.graphics.ColorUtils;
import androidx.preference.PreferenceViewHolder;
import androidx.preference.SeekBarPreference;

import com.zaldatra.projengmenu.R;

import app.home.tv.AppSettings;

import unnamed.PreferenceStyler;
import unnamed.ThemeUtils;

public final class CustomSeekBarPreference extends SeekBarPreference {

  public CustomSeekBarPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public final void onBindViewHolder(PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);
    PreferenceStyler.applyTint(this, holder);

    View iconView = holder.findViewById(android.R.id.icon);
    if (iconView != null) {
      ViewGroup.LayoutParams params = iconView.getLayoutParams();
      // setMargins takes pixels, so this gap is not scaled by screen density; requestLayout makes
      // the changed params take effect.
      if (params != null && params instanceof ViewGroup.MarginLayoutParams) {
        ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 32, 0);
        iconView.requestLayout();
      }
    }

    SeekBar seekBar = (SeekBar) holder.findViewById(R.id.seekbar);
    if (seekBar == null) return;

    // An accent of 0 means none is set; -1 is used instead.
    int accent = ThemeUtils.normalizeAccent(AppSettings.accentColor.get());
    int primary = ThemeUtils.toColor(accent != 0 ? accent : -1);
    int containerTone = ColorUtils.blendARGB(primary, 0xFF000000, 0.5f);

    // The progress uses the darker tone, so only the thumb carries the full accent.
    seekBar.setProgressTintList(ColorStateList.valueOf(containerTone));
    seekBar.setThumbTintList(ColorStateList.valueOf(primary));
  }
}
