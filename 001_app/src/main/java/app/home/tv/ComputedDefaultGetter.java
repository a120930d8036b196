/*
 * Supplies a preference's current value, picking one of eight computations by selector. Every case
 * starts from the raw value returned by readStored. Cases 1 and 3 replace an empty or zero reading
 * with a computed value, store it with setValue and return it. Case 0 stores true on leanback
 * devices but still returns the original reading. The colour cases treat -1 as unset and return a
 * shared AppSettings default without storing it. Case 6 gates the stored flag on four AppSettings
 * toggles.
 */
package app.home.tv;

import app.functions.Supplier;
import app.reflect.AppUtils;

import com.zaldatra.projengmenu.PTApplication;
import com.zaldatra.projengmenu.utils.PTUtils;

import java.util.UUID;

public final class ComputedDefaultGetter implements Supplier {
    /**
     * Values 0 to 6 each have their own case, and any other value falls through to the
     * search-colour default case.
     */
    public final int selector;
    public final PreferenceItem item;

    public ComputedDefaultGetter(final PreferenceItem item, final int selector) {
        this.selector = selector;
        this.item = item;
    }

    @Override
    public Object get() {
        PreferenceItem target = item;
        switch (selector){
            case 0: {
                Boolean stored = (Boolean) target.readStored();
                // Leanback devices get the option switched on for later reads.
                if (!stored) {
                    PTApplication application = PTApplication.instance;
                    if (application.getPackageManager().hasSystemFeature("android.software.leanback")) {
                        target.setValue(Boolean.TRUE);
                    }
                }
                // The value read before the update is returned, so on a leanback device this call
                // still yields false and only later reads see true.
                return stored;
            }
            case 1: {
                String str = (String) target.readStored();
                // An empty string means no identifier has been made yet. A random UUID is
                // generated and stored, so every later read returns that same value.
                if (str.length() == 0) {
                    str = UUID.randomUUID().toString();
                    AppUtils.checkNotNullWithName("toString(...)", str);
                    target.setValue(str);
                }
                return str;
            }
            case 2: {
                Object stored = target.readStored();
                // -1 marks an unset colour. For example, a stored -1 becomes null here and the
                // default colour is returned, while a stored 5 is returned as 5. The default is
                // never written back.
                Integer value = (Integer) (((Number) stored).intValue() != -1 ? stored : null);
                return value != null ? value.intValue() : ((Number) AppSettings.defaultColor.getValue()).intValue();
            }
            case 3: {
                float floatValue = ((Number) target.readStored()).floatValue();
                // 0.0 means no scale has been stored yet. The chosen device default is then
                // persisted, so later reads skip the property lookup.
                if (floatValue == 0.0F) {
                    String characteristics = PTUtils.getSystemProperty("ro.build.characteristics");
                    // Projectors start at 0.8, every other device at 1.0.
                    floatValue = characteristics != null && characteristics.contains("projector") ? 0.8F : 1.0F;
                    target.setValue(floatValue);
                }
                return floatValue;
            }
            case 4: {
                Object stored = target.readStored();
                // Uses the same -1 sentinel as case 2, but falls back to the default text colour.
                Integer value = (Integer) (((Number) stored).intValue() != -1 ? stored : null);
                return value != null ? value.intValue() : ((Number) AppSettings.defaultTextColor.getValue()).intValue();
            }
            case 5: {
                Object stored = target.readStored();
                Integer value = (Integer) (((Number) stored).intValue() != -1 ? stored : null);
                return value != null ? value.intValue() : ((Number) AppSettings.defaultBackgroundColor.getValue()).intValue();
            }
            case 6:
                // The toggles are checked in order and the check stops at the first one that is
                // on. When all four are off, the result is false and readStored is never called.
                return ((Boolean) AppSettings.requiredToggle.getValue()).booleanValue() ||
                        ((Boolean) AppSettings.secondaryToggle.getValue()).booleanValue() ||
                        ((Boolean) AppSettings.optionalToggle.getValue()).booleanValue() ||
                        ((Boolean) AppSettings.extraToggle.getValue()).booleanValue()
                        ? ((Boolean) target.readStored()).booleanValue() : false;
            default: {
                // This case is also reached for any selector outside 0 to 6.
                Object stored = target.readStored();
                Integer value = (Integer) (((Number) stored).intValue() != -1 ? stored : null);
                return value != null ? value.intValue() : ((Number) AppSettings.defaultSearchColor.getValue()).intValue();
            }
        }
    }
}
