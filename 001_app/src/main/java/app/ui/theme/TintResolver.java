/*
 * Reads three colors and a flag from a context, plus the display density, once at construction and
 * keeps them in final fields, so a changed theme needs a new instance. applyTint then uses those
 * values to adjust a color for a given elevation.
 */
package app.ui.theme;

import colors.ColorAlpha;

import android.content.Context;
import android.graphics.Color;

import com.google.android.gms.internal.measurement.I1;

import support.Helpers;

public final class TintResolver {
    /**
     * Evaluates to 5, the alpha given to the tint color before it is composited.
     */
    public static final int MAX_TINT_ALPHA = (int) Math.round(5.1000000000000005d);
    public final int accentColor;
    public final int backgroundColor;
    public final float density;
    public final boolean enabled;
    public final int tintColor;

    public TintResolver(Context context) {
        boolean overlayEnabled = Helpers.resolveBoolean(context, 2130969076, false);
        int accent = I1.y(context, 2130969075, 0);
        int tint = I1.y(context, 2130969074, 0);
        int background = I1.y(context, 2130968915, 0);
        float f = context.getResources().getDisplayMetrics().density;
        this.enabled = overlayEnabled;
        this.accentColor = accent;
        this.tintColor = tint;
        this.backgroundColor = background;
        this.density = f;
    }

    // Blends the accent color over an opaque background color, stronger with larger elevation.
    public final int applyTint(int i, float f) {
        float fraction;
        // A disabled resolver, or a color whose opaque form differs from the background, returns
        // the input untouched.
        if (!this.enabled || ColorAlpha.withAlpha(i, 255) != this.backgroundColor) {
            return i;
        }
        float f8 = this.density;
        if (f8 > 0.0f && f > 0.0f) {
            // Example: density 2 and elevation 2 give log1p(1)=0.693, times 4.5 plus 2 is 5.12, so
            // the fraction is 0.0512; zero density or elevation gives 0.
            fraction = Math.min(((((float) Math.log1p(f / f8)) * 4.5f) + 2.0f) / 100.0f, 1.0f);
        } else {
            fraction = 0.0f;
        }
        int alpha = Color.alpha(i);
        int blended = I1.I(fraction, ColorAlpha.withAlpha(i, 255), this.accentColor);
        if (fraction > 0.0f && this.tintColor != 0) {
            blended = I1.J(blended, ColorAlpha.withAlpha(this.tintColor, MAX_TINT_ALPHA));
        }
        return ColorAlpha.withAlpha(blended, alpha);
    }
}
