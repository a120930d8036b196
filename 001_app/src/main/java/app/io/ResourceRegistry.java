/*
 * Keeps registry state in insertion-ordered collections and a volatile upgrade flag, and offers a
 * close helper.
 */
package app.io;

import app.support.Variant;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class ResourceRegistry {
    public final Variant bindings = new Variant(2);
    public final LinkedHashMap closed = new LinkedHashMap<>();
    public final LinkedHashSet tables = new LinkedHashSet<>();
    public volatile boolean upgraded;

    /**
     * Null input is ignored, and any exception from close is rethrown wrapped in a
     * RuntimeException.
     */
    public static void closeQuietly(AutoCloseable autoCloseable) {
        if (autoCloseable != null) {
            try {
                autoCloseable.close();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
