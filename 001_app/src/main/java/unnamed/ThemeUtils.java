package unnamed;

/** UI helpers of the settings rows (the same as UiUtils). */
public final class ThemeUtils {

    public static int dpToPx(int dp) {
        return UiUtils.dpToPx(dp);
    }

    /** The stored accent setting as the rows use it (0: none set); kept as stored. */
    public static int normalizeAccent(int value) {
        return value;
    }

    public static int toColor(int value) {
        return UiUtils.toColor(value);
    }
}
