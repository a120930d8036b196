package app.home.tv;

import app.functions.Transformer;

import kotlin.Lazy;
import kotlin.Unit;

/**
 * Stores a new string value for a preference, then runs a follow-up step chosen by selector.
 * Selectors 0 and 1 call AppSettings.refresh. Any other value clears IconPackLoader's loaded flag
 * and calls loadIconPackIfEnabled. The result is always Unit.
 */
public final class PreferenceSetter implements Transformer {
    public final int selector;
    public final PreferenceItem item;

    public PreferenceSetter(final PreferenceItem item, final int selector) {
        this.selector = selector;
        this.item = item;
    }

    @Override
    public Object transform(Object object) {
        Unit invoke = Unit.INSTANCE;
        PreferenceItem target = item;

        int selector = this.selector;
        // The argument must be a String, and anything else fails here with a ClassCastException.
        String category = (String) object;
        switch (selector){
            case 0:
                target.storeValue(category);
                Lazy lock = AppSettings.storeLazy;
                AppSettings.refresh();
                break;

            case 1:
                target.storeValue(category);
                lock = AppSettings.storeLazy;
                AppSettings.refresh();
                break;

            default:
                target.storeValue(category);
                // The flag is cleared before the load call, so the reload starts from the
                // not-loaded state.
                IconPackLoader.iconPackLoaded = false;
                IconPackLoader.loadIconPackIfEnabled();
        }

        return invoke;
    }
}
