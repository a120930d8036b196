/*
 * Class loading sets DEFAULT to 0 and compiles a placeholder regex whose result is discarded.
 */
package app.platform;

import java.util.regex.Pattern;

public abstract class PlaceholderPatterns {
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
        Pattern.compile("\\$\\{(.*?)\\}");
    }
}
