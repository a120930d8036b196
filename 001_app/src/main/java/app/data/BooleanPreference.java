/*
 * Caches a boolean from the owner's shared preferences, reading it lazily once and updating both
 * store and cache on each write.
 */
package app.data;

import android.content.SharedPreferences;

import check.Checks;

/**
 * Boolean flag stored in the shared preferences and cached after the first read.
 */
public final class BooleanPreference {
  public final PersistedConfig owner;
  public final boolean defaultValue;
  public final String key;
  public boolean loaded;
  public boolean enabled;

  public BooleanPreference(PersistedConfig service, String key, boolean defaultValue) {
    this.owner = service;
    Checks.checkNotEmpty(key);
    this.key = key;
    this.defaultValue = defaultValue;
  }

  /**
   * apply() does not wait for the disk write, so updating the cached field as well lets getEnabled
   * return the new value.
   */
  public final void setEnabled(boolean value) {
    SharedPreferences.Editor editor = owner.getPreferences().edit();
    editor.putBoolean(key, value);
    editor.apply();
    this.enabled = value;
  }

  public final boolean getEnabled() {
    // Once loaded, the cached value is returned without touching preferences again.
    if (loaded) {
      return enabled;
    }

    this.loaded = true;
    this.enabled = owner.getPreferences().getBoolean(key, defaultValue);
    return enabled;
  }
}
