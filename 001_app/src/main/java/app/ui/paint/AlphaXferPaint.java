package app.ui.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import y2.h_2;

/**
 * Extends Paint so that setAlpha passes its argument through h_2.c before applying it, and
 * setTextLocales does nothing.
 */
public final class AlphaXferPaint extends Paint {
    public AlphaXferPaint() {
    }

    public AlphaXferPaint(int flags) {
        super(flags);
    }

    public AlphaXferPaint(PorterDuff.Mode mode) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, and the given mode becomes the paint's transfer mode.
        super(1);
        this.setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public final void setAlpha(int alpha) {
        if (Build.VERSION.SDK_INT < 30) {
            int color = this.getColor();
            // The converted alpha replaces the top byte and the RGB bits are kept. For example,
            // colour 0x80112233 with a converted alpha of 0xFF becomes 0xFF112233.
            this.setColor((h_2.c(alpha) << 24) | (color & 0xFFFFFF));
        } else {
            super.setAlpha(h_2.c(alpha));
        }
    }

    // Locale changes are ignored on purpose.
    @Override
    public final void setTextLocales(LocaleList localeList) {
    }
}
