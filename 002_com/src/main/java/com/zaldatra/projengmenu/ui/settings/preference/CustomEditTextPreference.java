/*
 * Edit-text preference that tints its row through PreferenceStyler on bind and reports each stored
 * text value to its change listener.
 */
package com.zaldatra.projengmenu.ui.settings.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceViewHolder;

import unnamed.PreferenceStyler;

public final class CustomEditTextPreference extends EditTextPreference {
  public CustomEditTextPreference(Context context, AttributeSet attrs, int defStyle) {
    // The three-argument form passes 0 as the default style resource.
    super(context, attrs, defStyle, 0);
  }

  public CustomEditTextPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CustomEditTextPreference(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
    super(context, attrs, defStyle, defStyleRes);
  }

  public CustomEditTextPreference(Context context) {
    super(context, null);
  }

  @Override
  public final void setText(String text) {
    super.setText(text);
    // Called after super has stored the text, so the listener's boolean result is discarded and
    // cannot block the value.
    callChangeListener(text);
  }

  @Override
  public final void onBindViewHolder(PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);
    PreferenceStyler.applyTint(this, holder);
  }
}
