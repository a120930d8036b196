package unnamed;

import android.graphics.Typeface;

/** The app's typefaces. */
public final class Fonts {
    public static final Typeface regular = Typeface.DEFAULT;
}
