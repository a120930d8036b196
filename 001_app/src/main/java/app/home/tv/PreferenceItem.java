package app.home.tv;

import app.util.TextHelper;

public final class PreferenceItem {

    public final Object defaultValue;

    public String keyToken;

    public A7.a_2 customGetter;

    public A7.l customSetter;

    // Bits 0x4, 0x8 and 0x10 of n reset the title id, description id and flags to 0.
    public PreferenceItem(final String key, final Object defaultValue, final int titleResourceId, final int descResourceId, final int flags, final int n) {
        this(key, defaultValue, (n & 0x4) != 0 ? 0 : titleResourceId, (n & 0x8) != 0 ? 0 : descResourceId, ((n & 0x10) != 0) ? 0 : flags, null, null, null);
    }

    public Object getValue() {
        if (customGetter != null) {
            if (customGetter == null) {
                B7.l.M("customGetter");
                throw null;
            }
            return customGetter.b();
        }
        return readStored();
    }

    public String getFullKey() {
        String tokenOverride = keyToken;
        if (tokenOverride == null) {
            tokenOverride = "";
        }
        return TextHelper.appendStrings(new StringBuilder(), key, tokenOverride);
    }

    public long getKeyHash() {
        return key.hashCode();
    }

    public Object readStored() {
        if (keyToken != null) {
            String keyToken = this.keyToken;
            synchronized (keyToken) {
                n7.k lock = AppSettings.storeLazy;
                return AppSettings.readValue(this);
            }
        } else {
            n7.k lock = AppSettings.storeLazy;
            return AppSettings.readValue(this);
        }
    }

    public B7.f getValueClass() {
        return B7.v_2.a(this.defaultValue.getClass());
    }

    public Object getForKey(Object item) {
        B7.l.f("item", item);
        String fullKey = getFullKey();
        synchronized (fullKey) {
            keyToken = item.toString();
            return getValue();
        }
    }

    public boolean hasFlag(PreferenceFlag flag) {
        return (flags & flag.getValue()) == flag.getValue();
    }

    public void setValue(Object value) {
        if (customSetter != null) {
            if (customSetter == null) {
                B7.l.M("customSetter");
                throw null;
            }
            customSetter.a(value);
        } else {
            storeValue(value);
        }
    }

    public int hashCode() {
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

    public PreferenceItem(String key, final Object defaultValue, final int titleResourceId, final int descriptionResourceId, final int flags, final Number minValue, final Number maxValue, final Number step) {
        B7.l.f("defaultValue", defaultValue);
        this.key = key;
        this.defaultValue = defaultValue;
        this.titleResourceId = titleResourceId;
        this.descResourceId = descriptionResourceId;
        this.flags = flags;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.step = step;
    }

    public void setCustomGetter(A7.a_2 customGetter) {
        this.customGetter = customGetter;
    }

    public void storeValue(Object objA) {
        if (keyToken != null) {
            synchronized (keyToken) {
                n7.k lock = AppSettings.storeLazy;
                AppSettings.writeValue(this, objA);
            }
        } else {
            n7.k lock = AppSettings.storeLazy;
            AppSettings.writeValue(this, objA);
            return;
        }
    }

    public void setValueForKey(Object item, Object value) {
        B7.l.f("item", item);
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
                if (!(B7.l.a(key, otherKey) && B7.l.a(defaultValue, newItem.defaultValue) && titleResourceId == newItem.titleResourceId && descResourceId == newItem.descResourceId && this.flags == newItem.flags && B7.l.a(minValue, newItem.minValue) && B7.l.a(maxValue, newItem.maxValue))) {
                    return false;
                }
                return B7.l.a(step, newItem.step);
            }
            return false;
        } else return true;
    }

    public String toString() {
        return "PreferenceItem(key=" + key + ", defaultValue=" + defaultValue + ", titleResourceId=" + titleResourceId + ", descResourceId=" + descResourceId + ", flags=" + flags + ", minValue=" + minValue + ", maxValue=" + maxValue + ", step=" + step + ")";
    }
}
