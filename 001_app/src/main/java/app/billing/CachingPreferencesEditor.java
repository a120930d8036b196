package app.billing;

import R7.K_2;

import Y7.e_2;

import android.content.SharedPreferences;

import java.util.Set;

import t.F_2;
import t.I_2;

public final class CachingPreferencesEditor implements SharedPreferences.Editor {
	public boolean cleared;

	public final CachingPreferences store;

	public final SharedPreferences.Editor delegate;

	public final F_2 pendingPuts;

	public final t.G_2 removedKeys;

	public CachingPreferencesEditor(CachingPreferences store, SharedPreferences.Editor editor) {
		this.store = store;
		this.delegate = editor;
		this.pendingPuts = new F_2();
		this.removedKeys = new t.G_2(6);
	}

	public final void flushPending() {
		if (this.cleared) {
			this.store.cache.a();
			this.cleared = false;
		} else {
			// Drop every removed key from the cache
			t.G_2 pendingRemovals = this.removedKeys;
			Object[] keys = pendingRemovals.b;
			long[] metadata = pendingRemovals.a;
			int lastIndex = metadata.length - 2;
			if (lastIndex >= 0) {
				for (int group = 0; group <= lastIndex; group++) {
					long word = metadata[group];
					if (((~word << 7) & word & -9187201950435737472L) != -9187201950435737472L) {
						int slots = 8 - ((~(group - lastIndex)) >>> 31);
						for (int slot = 0; slot < slots; slot++) {
							if ((word & 255) < 128) {
								this.store.cache.h((String) keys[(group << 3) + slot]);
							}
							word >>= 8;
						}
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
		t.G_2 keySet = this.removedKeys;
		keySet.d = 0;
		long[] keyMetadata = keySet.a;
		if (keyMetadata != I_2.a) {
			o7.l.y(keyMetadata, -9187201950435737472L);
			long[] resetMetadata = keySet.a;
			int capacity = keySet.c;
			int index = capacity >> 3;
			long word = resetMetadata[index];
			long sentinel = 255L << ((capacity & 7) << 3);
			resetMetadata[index] = (word & (~sentinel)) | sentinel;
		}
		o7.l.x(keySet.b, 0, keySet.c);
		keySet.e = I_2.a(keySet.c) - keySet.d;
		// Copy the pending values into the cache
		F_2 cache = this.store.cache;
		F_2 puts = this.pendingPuts;
		cache.getClass();
		B7.l.f("from", puts);
		Object[] putKeys = puts.b;
		Object[] values = puts.c;
		long[] putMetadata = puts.a;
		int lastPutIndex = putMetadata.length - 2;
		if (lastPutIndex >= 0) {
			for (int group = 0; group <= lastPutIndex; group++) {
				long word = putMetadata[group];
				if (((~word << 7) & word & -9187201950435737472L) != -9187201950435737472L) {
					int slots = 8 - ((~(group - lastPutIndex)) >>> 31);
					for (int slot = 0; slot < slots; slot++) {
						if ((word & 255) < 128) {
							int entry = (group << 3) + slot;
							cache.i(putKeys[entry], values[entry]);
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
		puts.a();
	}

	@Override
	public final void apply() {
		commitAsync();
	}

	public final void commitAsync() {
		synchronized (this.store.cache) {
			flushPending();
			try {
				e_2 dispatcher = K_2.a;
				R7.B_2.H(R7.B_2.c(Y7.d_2.E), null, new CommitCoroutine(this, null), 3);
			} catch (Exception e) {
				F8.a_2.a.U();
				v2.d_2.z(new Object[]{store.name});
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
		B7.l.f("key", key);
		Boolean boxed = Boolean.valueOf(value);
		this.pendingPuts.i(key, boxed);
		this.delegate.putBoolean(key, value);
		return this;
	}

	@Override
	public final android.content.SharedPreferences.Editor putFloat(String key, float value) {
		B7.l.f("key", key);
		Float boxed = Float.valueOf(value);
		this.pendingPuts.i(key, boxed);
		this.delegate.putFloat(key, value);
		return this;
	}

	@Override
	public final android.content.SharedPreferences.Editor putInt(String key, int value) {
		B7.l.f("key", key);
		Integer boxed = Integer.valueOf(value);
		this.pendingPuts.i(key, boxed);
		this.delegate.putInt(key, value);
		return this;
	}

	@Override
	public final android.content.SharedPreferences.Editor putLong(String key, long value) {
		B7.l.f("key", key);
		Long boxed = Long.valueOf(value);
		this.pendingPuts.i(key, boxed);
		this.delegate.putLong(key, value);
		return this;
	}

	@Override
	public final android.content.SharedPreferences.Editor putString(String key, String value) {
		B7.l.f("key", key);
		this.pendingPuts.i(key, value);
		this.delegate.putString(key, value);
		return this;
	}

	@Override
	public final android.content.SharedPreferences.Editor putStringSet(String key, Set values) {
		B7.l.f("key", key);
		this.pendingPuts.i(key, values);
		this.delegate.putStringSet(key, values);
		return this;
	}

	@Override
	public final android.content.SharedPreferences.Editor remove(String key) {
		B7.l.f("key", key);
		// Inlined insertion of the key into the removed-keys set
		t.G_2 removed = this.removedKeys;
		int hash = key.hashCode() * -862048943;
		int spread = hash ^ hash << 16;
		int hashHigh = spread >>> 7;
		int hashLow = spread & 0x7f;
		int mask = removed.c;
		int probeOffset = hashHigh & mask;
		int probeIndex = 0;
		while (true) {
			long[] metadata = removed.a;
			int wordIndex = probeOffset >> 3;
			int bitOffset = (probeOffset & 7) << 3;
			long lowBits = metadata[wordIndex] >>> bitOffset;
			long highBits = metadata[wordIndex + 1] << 64 - bitOffset;
			long group = -(long) bitOffset >> 63 & highBits | lowBits;
			long hashLowLong = hashLow;
			long matches = group ^ hashLowLong * 72340172838076673L;
			long matchBits = matches - 72340172838076673L & ~matches & 0x8080808080808080L;
			while (true) {
				int index;
				if (matchBits != 0L) {
					index = (Long.numberOfTrailingZeros(matchBits) >> 3) + probeOffset & mask;
					if (!B7.l.a(removed.b[index], key)) {
						matchBits &= matchBits - 1L;
						continue;
					}
				} else {
					if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
						probeIndex += 8;
						probeOffset = probeOffset + probeIndex & mask;
						break;
					}
					index = removed.a(hashHigh);
					if (removed.e == 0 && (removed.a[index >> 3] >> ((index & 7) << 3) & 0xffL) != 254L) {
						int capacity = removed.c;
						if (capacity > 8 && Z7.f.v(removed.d * 32L, capacity * 25L) <= 0) {
							// Reclaim deleted slots in place
							long[] meta = removed.a;
							int cap = removed.c;
							Object[] elements = removed.b;
							int groupCount = cap + 7 >> 3;
							for (int groupIndex = 0; groupIndex < groupCount; groupIndex++) {
								long deleted = meta[groupIndex] & 0x8080808080808080L;
								meta[groupIndex] = 0xfefefefefefefefeL & ~deleted + (deleted >>> 7);
							}
							int lastIndex = o7.l.D(meta);
							int beforeLast = lastIndex - 1;
							meta[beforeLast] = meta[beforeLast] & 0xffffffffffffffL | 0xff00000000000000L;
							meta[lastIndex] = meta[0];
							int slot = 0;
							while (slot != cap) {
								int slotWord = slot >> 3;
								long word = meta[slotWord];
								int shift = (slot & 7) << 3;
								long slotValue = word >> shift & 0xffL;
								if (slotValue == 128L || slotValue != 254L) {
									slot++;
									continue;
								}
								Object element = elements[slot];
								int elementHash = (element != null ? element.hashCode() : 0) * -862048943;
								int elementSpread = elementHash ^ elementHash << 16;
								int elementHigh = elementSpread >>> 7;
								int target = removed.a(elementHigh);
								int start = elementHigh & cap;
								if ((target - start & cap) / 8 == (slot - start & cap) / 8) {
									meta[slotWord] = ~(255L << shift) & meta[slotWord] | (long) (elementSpread & 0x7f) << shift;
									meta[meta.length - 1] = meta[0] & 0xffffffffffffffL | 0x8000000000000000L;
									slot++;
								} else {
									int targetWord = target >> 3;
									long targetValue = meta[targetWord];
									int targetShift = (target & 7) << 3;
									if ((targetValue >> targetShift & 0xffL) == 128L) {
										meta[targetWord] = targetValue & ~(255L << targetShift) | (long) (elementSpread & 0x7f) << targetShift;
										meta[slotWord] = meta[slotWord] & ~(255L << shift) | 128L << shift;
										elements[target] = elements[slot];
										elements[slot] = null;
									} else {
										meta[targetWord] = (long) (elementSpread & 0x7f) << targetShift | targetValue & ~(255L << targetShift);
										Object swapped = elements[target];
										elements[target] = elements[slot];
										elements[slot] = swapped;
										slot--;
									}
									meta[meta.length - 1] = meta[0] & 0xffffffffffffffL | 0x8000000000000000L;
									slot++;
								}
							}
							removed.e = I_2.a(removed.c) - removed.d;
						} else {
							// Grow the storage and rehash
							int newCapacity = I_2.b(removed.c);
							long[] oldMetadata = removed.a;
							Object[] oldElements = removed.b;
							int oldCapacity = removed.c;
							removed.b(newCapacity);
							long[] newMetadata = removed.a;
							Object[] newElements = removed.b;
							int newMask = removed.c;
							for (int slot = 0; slot < oldCapacity; slot++) {
								if ((oldMetadata[slot >> 3] >> ((slot & 7) << 3) & 0xffL) < 128L) {
									Object element = oldElements[slot];
									int elementHash = (element != null ? element.hashCode() : 0) * -862048943;
									int elementSpread = elementHash ^ elementHash << 16;
									int target = removed.a(elementSpread >>> 7);
									int targetWord = target >> 3;
									int targetShift = (target & 7) << 3;
									newMetadata[(target - 7 & newMask) + (newMask & 7) >> 3] = newMetadata[targetWord] = newMetadata[targetWord] & ~(255L << targetShift)
											| (long) (elementSpread & 0x7f) << targetShift;
									newElements[target] = element;
								}
							}
						}
						index = removed.a(hashHigh);
					}
					removed.d++;
					int growthLimit = removed.e;
					long[] meta = removed.a;
					int slotWord = index >> 3;
					long word = meta[slotWord];
					int shift = (index & 7) << 3;
					removed.e = growthLimit - ((word >> shift & 0xffL) == 128L ? 1 : 0);
					int cap = removed.c;
					meta[(index - 7 & cap) + (cap & 7) >> 3] = meta[slotWord] = word & ~(255L << shift) | hashLowLong << shift;
				}
				removed.b[index] = key;
				this.pendingPuts.h(key);
				this.delegate.remove(key);
				return this;
			}
		}
	}
}
