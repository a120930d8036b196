package launcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import app.home.tv.AppSettings;

/** The home's overlay drawable, made once from the settings; cleared when the home is set up again. */
public final class DrawableCache {
    public static Drawable overlayBackground;

    public static void clear() {
        overlayBackground = null;
    }

    /** A black gradient over the wallpaper: its top and bottom opacity are the gradient values times the overlay opacity. */
    public static Drawable createOverlayBackground(Context context) {
        if (overlayBackground == null) {
            float opacity = AppSettings.overlayOpacity.get();
            int top = Math.round(255 * opacity * AppSettings.overlayGradientStart.get());
            int bottom = Math.round(255 * opacity * AppSettings.overlayGradientEnd.get());
            overlayBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{Color.argb(top, 0, 0, 0), Color.argb(bottom, 0, 0, 0)});
        }
        return overlayBackground;
    }
}
