package app.util.analytics;

/** Caps the count a badge shows. */
public final class BadgeCounter {
    public static final int MAX = 99;

    public static int cap(int count) {
        return Math.min(count, MAX);
    }
}
