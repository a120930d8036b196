/*
 * Wraps a SharedPreferences editor so that every put, remove and clear goes to the real editor at
 * once and is also recorded locally, then replayed into the owning store's in-memory cache when
 * apply or commit runs. flushPending does the replay under a lock on the cache, and a
 * CommitCoroutine then commits the real editor on the IO dispatcher. apply and commit take this
 * same non-blocking path.
 */
package app.billing;

import android.content.SharedPreferences;

import app.reflect.AppUtils;

import coroutines.CoroutineLauncher;

import androidx.collection.MutableScatterMap;
import androidx.collection.MutableScatterSet;

import java.util.Set;

import kotlinx.coroutines.Dispatchers;

public final class CachingPreferencesEditor implements SharedPreferences.Editor {
	/**
	 * Set by clear(); makes the next flush empty the whole cache instead of removing single keys,
	 * then is reset there.
	 */
	public boolean cleared;

	public final CachingPreferences store;

	public final SharedPreferences.Editor delegate;

	/**
	 * Values waiting to go into the cache; a later put of the same key replaces the earlier one,
	 * and remove drops it.
	 */
	public final MutableScatterMap<String, Object> pendingPuts;

	/**
	 * Keys to delete from the cache on flush; skipped when cleared is set, since the whole cache
	 * is emptied then.
	 */
	public final MutableScatterSet<String> removedKeys;

	public CachingPreferencesEditor(CachingPreferences store, SharedPreferences.Editor editor) {
		this.store = store;
		this.delegate = editor;
		this.pendingPuts = new MutableScatterMap<>();
		this.removedKeys = new MutableScatterSet<>(6);
	}

	/**
	 * Called only from commitAsync, under the lock on the cache. Removals run before puts, so
	 * remove("a") followed by putInt("a", 3) leaves a = 3 in the cache; after a clear, puts from
	 * this editor are still copied into the emptied cache.
	 */
	public final void flushPending() {
		if (this.cleared) {
			this.store.cache.clear();
			this.cleared = false;
		} else {
			// Drop every removed key from the cache
			MutableScatterSet<String> pendingRemovals = this.removedKeys;
			// Each metadata word covers eight slots of elements; a word failing the mask test is
			// skipped whole, otherwise each low byte below 128 marks a filled slot whose key is
			// removed.
			Object[] keys = pendingRemovals.elements;
			long[] metadata = pendingRemovals.metadata;
			int lastIndex = metadata.length - 2;
			if (lastIndex >= 0) {
				for (int group = 0; group <= lastIndex; group++) {
					long word = metadata[group];
					if (((~word << 7) & word & -9187201950435737472L) != -9187201950435737472L) {
						// Eight slots for each group but the last, which gets seven: with
						// lastIndex 2, group 0 gives 8 - (~(-2) >>> 31) = 8 - 0 = 8, and group 2
						// gives 8 - (~0 >>> 31) = 8 - 1 = 7.
						int slots = 8 - ((~(group - lastIndex)) >>> 31);
						for (int slot = 0; slot < slots; slot++) {
							if ((word & 255) < 128) {
								this.store.cache.remove((String) keys[(group << 3) + slot]);
							}
							word >>= 8;
						}
						// Only the last group is short, so the scan ends there.
						if (slots != 8) {
							break;
						}
					}
					if (group == lastIndex) {
						break;
					}
				}
			}
		}
		// Clear the removed-keys set
		this.removedKeys.clear();
		// Copy the pending values into the cache
		MutableScatterMap<String, Object> cache = this.store.cache;
		MutableScatterMap<String, Object> puts = this.pendingPuts;
		cache.getClass();
		AppUtils.checkParameterNotNull("from", puts);
		Object[] putKeys = puts.keys;
		Object[] values = puts.values;
		long[] putMetadata = puts.metadata;
		int lastPutIndex = putMetadata.length - 2;
		if (lastPutIndex >= 0) {
			// Same group walk as above, here copying each filled slot's key and value into the
			// cache.
			for (int group = 0; group <= lastPutIndex; group++) {
				long word = putMetadata[group];
				if (((~word << 7) & word & -9187201950435737472L) != -9187201950435737472L) {
					int slots = 8 - ((~(group - lastPutIndex)) >>> 31);
					for (int slot = 0; slot < slots; slot++) {
						if ((word & 255) < 128) {
							int entry = (group << 3) + slot;
							cache.set((String) putKeys[entry], values[entry]);
						}
						word >>= 8;
					}
					if (slots != 8) {
						break;
					}
				}
				if (group == lastPutIndex) {
					break;
				}
			}
		}
		// Emptied so a reused editor does not replay old values on its next flush.
		puts.clear();
	}

	@Override
	public final void apply() {
		commitAsync();
	}

	/**
	 * The cache is updated synchronously and only then is the disk write scheduled, so cache
	 * readers see the new values before it finishes; a failed launch is logged under the store's
	 * name, not thrown.
	 */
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
		// Only the flag is set here; the cache is emptied on the next flush, and puts already made
		// in this editor are kept.
		this.cleared = true;
		this.delegate.clear();
		return this;
	}

	@Override
	public final boolean commit() {
		commitAsync();
		return true;
	}

	/**
	 * Each put records the boxed value for the cache and forwards the plain value to the real
	 * editor; the other put methods follow the same pattern.
	 */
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
