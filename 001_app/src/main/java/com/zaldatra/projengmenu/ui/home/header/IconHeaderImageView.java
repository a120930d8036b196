/*
 * An image view for header icons that recolors its current drawable and shows itself at half
 * opacity when not activated. setTint only filters the drawable present at call time, so a
 * drawable set later carries no tint from an earlier call.
 */
package com.zaldatra.projengmenu.ui.home.header;

import app.reflect.AppUtils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public final class IconHeaderImageView extends AppCompatImageView {
    public IconHeaderImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        AppUtils.checkParameterNotNull("context", context);
    }

    @Override // android.view.View
    public final boolean hasOverlappingRendering() {
        return false;
    }

    public final void setTint(int color) {
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
        AppUtils.checkParameterNotNull("mode", mode);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // A color of 0 clears any filter rather than tinting; with no drawable the call does
            // nothing.
            if (color != 0) {
                drawable.setColorFilter(new PorterDuffColorFilter(color, mode));
            } else {
                drawable.clearColorFilter();
            }
        }
    }

    @Override // android.view.View
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        // Inactive icons draw at half opacity, for example alpha 0.5 after setActivated(false).
        setAlpha(activated ? 1.0f : 0.5f);
    }
}
