package app.home.tv;

import com.google.android.material.color.utilities.CorePalette;
import com.google.android.material.color.utilities.TonalPalette;

import coroutines.CoroutineLauncher;

import java.util.WeakHashMap;

import kotlinx.coroutines.Dispatchers;

/**
 * Holds the color mapping built from the accent color and the listeners that are
 * refreshed when colors change.
 */
public abstract class ColorCache {

    // the views refreshed on a colour change (app.home.tasks.Trigger), and the cards shown
    public static final WeakHashMap listeners = new WeakHashMap<>();
    public static final WeakHashMap cards = new WeakHashMap<>();

    // accent palette (Monet style) built from the accent color, null when no accent color is set
    public static TonalPalette colorHandler$delegate;

    public static void setAccentColor(int color) {
        // Zero means no accent colour: the palette is cleared and getCachedColor returns the
        // default, so transparent black cannot be an accent.
        colorHandler$delegate = color == 0
                ? null : CorePalette.of(color).a1;
    }

    // shade i of the Monet scale (0 = white .. 1000 = black) is the tone 100 - i / 10
    public static int getCachedColor(int i, int defaultColor) {
        TonalPalette palette = colorHandler$delegate;
        if (palette != null && i >= 0 && i <= 1000) {
            // For example shade 500 gives tone 50 and shade 1000 gives tone 0; integer division
            // makes shades 0 to 9 all give tone 100.
            return palette.tone(100 - i / 10);
        }
        return defaultColor;
    }

    public static void startColorRefresh() {
        // Runs CacheClearJob on the main dispatcher, so the listeners are fired on the main
        // thread.
        CoroutineLauncher.launch(CoroutineLauncher.scopeOf(Dispatchers.getMain()), null, new CacheClearJob(2, null), 3);
    }
}
