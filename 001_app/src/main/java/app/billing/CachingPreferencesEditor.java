package app.billing;

import android.content.SharedPreferences;

import app.reflect.AppUtils;

import coroutines.CoroutineLauncher;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import kotlinx.coroutines.Dispatchers;

public final class CachingPreferencesEditor implements SharedPreferences.Editor {
	public boolean cleared;

	public final CachingPreferences store;

	public final SharedPreferences.Editor delegate;

	public final HashMap<String, Object> pendingPuts;

	public final HashSet<String> removedKeys;

	public CachingPreferencesEditor(CachingPreferences store, SharedPreferences.Editor editor) {
		this.store = store;
		this.delegate = editor;
		this.pendingPuts = new HashMap<>();
		this.removedKeys = new HashSet<>();
	}

	public final void flushPending() {
		if (this.cleared) {
			this.store.cache.clear();
			this.cleared = false;
		} else {
			// Drop every removed key from the cache
			for (String key : this.removedKeys) {
				this.store.cache.remove(key);
			}
		}
		// Clear the removed-keys set
		this.removedKeys.clear();
		// Copy the pending values into the cache
		this.store.cache.putAll(this.pendingPuts);
		this.pendingPuts.clear();
	}

	@Override
	public final void apply() {
		commitAsync();
	}

	public final void commitAsync() {
		synchronized (this.store.cache) {
			flushPending();
			try {
				CoroutineLauncher.launch(CoroutineLauncher.scopeOf(Dispatchers.getIO()), null, new CommitCoroutine(this, null), 3);
			} catch (Exception e) {
				logging.Logger.log(store.name, e);
			}
		}
	}

	@Override
	public final android.content.SharedPreferences.Editor clear() {
		this.cleared = true;
		this.delegate.clear();
		return this;
	}

	@Override
	public final boolean commit() {
		commitAsync();
		return true;
	}

	@Override
	public final android.content.SharedPreferences.Editor putBoolean(String key, boolean value) {
		AppUtils.checkParameterNotNull("key", key);
		Boolean boxed = Boolean.valueOf(value);
		this.pendingPuts.put(key, boxed);
		this.delegate.putBoolean(key, value);
		return this;
	}

	@Override
	public final android.content.SharedPreferences.Editor putFloat(String key, float value) {
		AppUtils.checkParameterNotNull("key", key);
		Float boxed = Float.valueOf(value);
		this.pendingPuts.put(key, boxed);
		this.delegate.putFloat(key, value);
		return this;
	}

	@Override
	public final android.content.SharedPreferences.Editor putInt(String key, int value) {
		AppUtils.checkParameterNotNull("key", key);
		Integer boxed = Integer.valueOf(value);
		this.pendingPuts.put(key, boxed);
		this.delegate.putInt(key, value);
		return this;
	}

	@Override
	public final android.content.SharedPreferences.Editor putLong(String key, long value) {
		AppUtils.checkParameterNotNull("key", key);
		Long boxed = Long.valueOf(value);
		this.pendingPuts.put(key, boxed);
		this.delegate.putLong(key, value);
		return this;
	}

	@Override
	public final android.content.SharedPreferences.Editor putString(String key, String value) {
		AppUtils.checkParameterNotNull("key", key);
		this.pendingPuts.put(key, value);
		this.delegate.putString(key, value);
		return this;
	}

	@Override
	public final android.content.SharedPreferences.Editor putStringSet(String key, Set values) {
		AppUtils.checkParameterNotNull("key", key);
		this.pendingPuts.put(key, values);
		this.delegate.putStringSet(key, values);
		return this;
	}

	@Override
	public final android.content.SharedPreferences.Editor remove(String key) {
		AppUtils.checkParameterNotNull("key", key);
		this.removedKeys.add(key);
		this.pendingPuts.remove(key);
		this.delegate.remove(key);
		return this;
	}
}
