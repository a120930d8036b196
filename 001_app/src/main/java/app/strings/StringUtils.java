package app.strings;

import kotlin.text.StringsKt;

/** Kotlin's string helpers, as ChannelRow calls them. */
public final class StringUtils {
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }
}
