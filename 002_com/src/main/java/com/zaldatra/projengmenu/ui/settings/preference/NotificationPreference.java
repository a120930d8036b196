/*
 * Preference that, on each bind, remembers the bound row view and installs a
 * NotificationKeyListener built with 1 and this preference as that view's key listener.
 */
package com.zaldatra.projengmenu.ui.settings.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import unnamed.KeyHandler;
import unnamed.NotificationKeyListener;

public final class NotificationPreference extends Preference {

  public KeyHandler keyHandler;
  /**
   * Holds the most recent row view; it starts null and is replaced on every rebind.
   */
  public View itemView;

  public NotificationPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NotificationPreference(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs);
  }

  @Override
  public final void onBindViewHolder(PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);

    itemView = holder.itemView;

    itemView.setOnKeyListener(new NotificationKeyListener(1, this));
  }
}
