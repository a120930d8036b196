/*
 * Single shared instance that returns the current wall-clock time in milliseconds since the epoch.
 */
package app.platform;

public final class Clock {
    public static final Clock INSTANCE = new Clock();

    public final long nowMillis() {
        return System.currentTimeMillis();
    }
}
