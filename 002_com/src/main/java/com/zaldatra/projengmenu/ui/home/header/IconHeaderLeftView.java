/*
 * Tints this image view's drawable with a palette color picked by the view's HeaderTag, and keeps
 * it in step with app-wide color changes. While attached, the view is registered in
 * MainActivity.colorListeners, so onColorsChanged reruns updateTint. Attaching also tints once.
 * The first tint, an unchanged color or a detached view is applied at once; any other change runs
 * a one-second color animator.
 */
package com.zaldatra.projengmenu.ui.home.header;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.q_2;

import com.zaldatra.projengmenu.ui.home.MainActivity;

import headers.ColorFilterAnimator;
import headers.HeaderTag;

public class IconHeaderLeftView extends q_2 implements MainActivity.ColorListener {
    public static final int DEFAULT_COLOR = 0;
    /**
     * Zero means no tint has been applied yet, so the first tint is set directly instead of being
     * animated.
     */
    public int currentColor = DEFAULT_COLOR;

    public IconHeaderLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void updateTint() {
        HeaderTag t = (HeaderTag) getTag();
        if (t == null) {
            return;
        }

        int color = MainActivity.colorPalette.getColor(300, t.colorKey);
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;

        Drawable d = getDrawable();
        if (d == null) {
            return;
        }

        // Animate only when switching from one known color to another while visible
        if (currentColor == DEFAULT_COLOR || currentColor == color || !isAttachedToWindow()) {
            currentColor = color;
            d.setColorFilter(currentColor, mode);
        } else {
            ValueAnimator anim = ValueAnimator.ofArgb(currentColor, color);
            anim.addUpdateListener(new ColorFilterAnimator(d, mode));
            anim.setDuration(1000);
            anim.start();
            // This is set as the animation starts, so a later call animates from this target color
            // rather than from a color partway through.
            currentColor = color;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Register for color change notifications
        MainActivity.colorListeners.put(this, null);
        updateTint();
    }

    @Override
    public final void onDetachedFromWindow() {
        // The view is removed before super so that it stops getting color callbacks once detached.
        MainActivity.colorListeners.remove(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        setAlpha(activated ? 1f : 0.5f);
    }

    @Override
    public final boolean hasOverlappingRendering() {
        return false;
    }

    @Override
    public final void onColorsChanged() {
        updateTint();
    }
}
