/*
 * Describes one typed setting and reads or writes its current value. The description holds a key,
 * a default, title and description string ids, flags and optional numeric bounds. A read or write
 * uses the custom getter or setter when one is set, and otherwise goes to AppSettings with this
 * item. A token can be added to the key so that one description serves many stored entries; the
 * keyed get and put set that token before they read or write. Equality and hashing use the eight
 * descriptive fields, not the token or the custom functions.
 */
package app.home.tv;

import app.reflect.AppUtils;
import app.util.TextHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PreferenceItem<T> {

    /**
     * Never null, because the full constructor rejects null, and getValueClass relies on this to
     * find the value type.
     */
    public final T defaultValue;

    /**
     * A suffix that getFullKey adds to the key; null means the plain key. Keyed calls set it and
     * leave it set, so later unkeyed calls use the last token.
     */
    public String keyToken;

    public Function0 customGetter;

    public Function1 customSetter;

    // Bits 0x4, 0x8 and 0x10 of n reset the title id, description id and flags to 0.
    public PreferenceItem(final String key, final T defaultValue, final int titleResourceId, final int descResourceId, final int flags, final int n) {
        this(key, defaultValue, (n & 0x4) != 0 ? 0 : titleResourceId, (n & 0x8) != 0 ? 0 : descResourceId, ((n & 0x10) != 0) ? 0 : flags, null, null, null);
    }

    /**
     * When a custom getter is set, it replaces the stored read entirely.
     */
    public T getValue() {
        if (customGetter != null) {
            if (customGetter == null) {
                AppUtils.throwUninitialized("customGetter");
                throw null;
            }
            return (T) customGetter.invoke();
        }
        return readStored();
    }

    public T get() {
        return getValue();
    }

    public void set(T value) {
        setValue(value);
    }

    /** The keyed and whole-set forms DisplayProfileManager reads and writes under. */
    public T get(Object item) {
        return getForKey(item);
    }

    public void put(Object item, Object value) {
        setValueForKey(item, value);
    }

    public T getAll() {
        return getValue();
    }

    public String getFullKey() {
        // A null token is replaced with an empty string before it is joined to the key.
        String tokenOverride = keyToken;
        if (tokenOverride == null) {
            tokenOverride = "";
        }
        return TextHelper.appendStrings(new StringBuilder(), key, tokenOverride);
    }

    public long getKeyHash() {
        // The String hash is an int widened to long, so the result always stays within int range.
        return key.hashCode();
    }

    public T readStored() {
        // While a token is set, the read locks on that token string, the same object storeValue
        // locks on for a write under the same token.
        if (keyToken != null) {
            String keyToken = this.keyToken;
            synchronized (keyToken) {
                return AppSettings.readValue(this);
            }
        } else {
            return AppSettings.readValue(this);
        }
    }

    public kotlin.reflect.KClass getValueClass() {
        // The type comes from the runtime class of the default, so a subclass default gives the
        // subclass.
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(this.defaultValue.getClass());
    }

    /**
     * Sets the token to item.toString() before reading, so the read sees the key for that item.
     * The method lock stops two keyed calls on this object from swapping the token in the middle
     * of a read.
     */
    public synchronized T getForKey(Object item) {
        AppUtils.checkParameterNotNull("item", item);
        String fullKey = getFullKey();
        synchronized (fullKey) {
            keyToken = item.toString();
            return getValue();
        }
    }

    public boolean hasFlag(PreferenceFlag flag) {
        // Every bit of the flag must be present. With flags 0b0110, a flag of 0b0100 gives true
        // and a flag of 0b0101 gives false.
        return (flags & flag.getValue()) == flag.getValue();
    }

    public void setValue(Object value) {
        // When a custom setter is set, it receives the value and storage is skipped.
        if (customSetter != null) {
            if (customSetter == null) {
                AppUtils.throwUninitialized("customSetter");
                throw null;
            }
            customSetter.invoke(value);
        } else {
            storeValue(value);
        }
    }

    public int hashCode() {
        // Combines the same fields that equals compares, using 31 as the multiplier and 0 for
        // absent bounds, so equal items get equal hashes.
        int result = key.hashCode();
        result = result * 31 + defaultValue.hashCode();
        result = result * 31 + titleResourceId;
        result = result * 31 + descResourceId;
        result = result * 31 + flags;
        result = result * 31;
        result += minValue == null ? 0 : minValue.hashCode();
        result = result * 31;
        result += maxValue == null ? 0 : maxValue.hashCode();
        result = result * 31;
        return result + (step == null ? 0 : step.hashCode());
    }
    public final String key;
    public final int titleResourceId;
    public final int descResourceId;
    public final int flags;
    public final Number minValue;
    public final Number maxValue;
    public final Number step;

    public PreferenceItem(String key, final T defaultValue, final int titleResourceId, final int descriptionResourceId, final int flags, final Number minValue, final Number maxValue, final Number step) {
        // Only defaultValue is checked for null; the key and the three bounds may be null.
        AppUtils.checkParameterNotNull("defaultValue", defaultValue);
        this.key = key;
        this.defaultValue = defaultValue;
        this.titleResourceId = titleResourceId;
        this.descResourceId = descriptionResourceId;
        this.flags = flags;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.step = step;
    }

    public void setCustomGetter(Function0 customGetter) {
        this.customGetter = customGetter;
    }

    public void storeValue(Object objA) {
        if (keyToken != null) {
            synchronized (keyToken) {
                AppSettings.writeValue(this, objA);
            }
        } else {
            AppSettings.writeValue(this, objA);
            return;
        }
    }

    /**
     * Works like getForKey but writes: it sets the token from the item and then goes through
     * setValue, so a custom setter still takes precedence.
     */
    public synchronized void setValueForKey(Object item, Object value) {
        AppUtils.checkParameterNotNull("item", item);
        String fullKey = getFullKey();
        synchronized (fullKey) {
            keyToken = item.toString();
            setValue(value);
        }
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PreferenceItem) {
                PreferenceItem newItem = (PreferenceItem) other;
                String otherKey = newItem.key;
                // Returns false at the first field that differs; step is compared last, on the
                // next line.
                if (!(AppUtils.areEqual(key, otherKey) && AppUtils.areEqual(defaultValue, newItem.defaultValue) && titleResourceId == newItem.titleResourceId && descResourceId == newItem.descResourceId && this.flags == newItem.flags && AppUtils.areEqual(minValue, newItem.minValue) && AppUtils.areEqual(maxValue, newItem.maxValue))) {
                    return false;
                }
                return AppUtils.areEqual(step, newItem.step);
            }
            return false;
        } else return true;
    }

    public String toString() {
        return "PreferenceItem(key=" + key + ", defaultValue=" + defaultValue + ", titleResourceId=" + titleResourceId + ", descResourceId=" + descResourceId + ", flags=" + flags + ", minValue=" + minValue + ", maxValue=" + maxValue + ", step=" + step + ")";
    }
}
