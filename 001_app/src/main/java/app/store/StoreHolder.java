/*
 * Lazily creates one process-wide Store on the first request and returns that same instance
 * afterwards, with the holder's lock guarding creation.
 */
package app.store;

import android.content.Context;

public final class StoreHolder {
    public static final StoreHolder instance = new StoreHolder();
    public Store store;

    public static final Store getStore(Context context) {
        StoreHolder holder = instance;
        Store result;
        synchronized (holder) {
            if (holder.store == null) {
                Context applicationContext = context.getApplicationContext();
                Context storeContext = applicationContext;
                // Uses the passed context itself when getApplicationContext returns null.
                if (applicationContext == null) {
                    storeContext = context;
                }
                holder.store = new Store(storeContext, false);
            }
            result = holder.store;
        }
        return result;
    }
}
