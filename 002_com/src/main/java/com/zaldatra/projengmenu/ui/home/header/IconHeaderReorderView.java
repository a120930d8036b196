/*
 * An image view that tints its drawable with a color taken from a ColorProvider stored in its tag.
 * While attached it is registered with MainActivity as a Refreshable, so each refresh re-reads the
 * tag color. Attaching also applies the color once, and detaching unregisters the view. setTint
 * fades from the last tint over one second when an earlier non-zero tint exists and the view is
 * attached; otherwise it sets the filter at once.
 */
package com.zaldatra.projengmenu.ui.home.header;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;

import com.zaldatra.projengmenu.ui.home.MainActivity;

import theme.ColorProvider;
import theme.TintUpdateListener;

public class IconHeaderReorderView extends AppCompatImageView implements MainActivity.Refreshable {
    /**
     * Zero marks "no tint applied yet", so a first tint never animates.
     */
    public static final int DEFAULT_TINT;

    static {
        DEFAULT_TINT = 0;
    }

    /**
     * Last color applied or targeted; setTint compares against it to decide whether to animate.
     */
    public int tintColor = DEFAULT_TINT;

    public IconHeaderReorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void refresh() {
        applyTagTint();
    }

    public final void applyTagTint(){
        Object tagObj = getTag();
        if(tagObj != null){
            // The tag must be a ColorProvider; any other tag type fails this cast.
            ColorProvider colorProvider = (ColorProvider)tagObj;
            setTint(colorProvider.getColor(getContext()), PorterDuff.Mode.SRC_ATOP);
        }
    }

    public final void setTint(@ColorInt int color, PorterDuff.Mode mode){
        Drawable drawable = getDrawable();
        // Without a drawable, tintColor is left unchanged as well.
        if(drawable == null)return;
        // Animate from the previous tint only when one was already applied and the view is visible
        if(tintColor != DEFAULT_TINT && tintColor != color && isAttachedToWindow()) {
            ValueAnimator colorAnimation = ValueAnimator.ofArgb(tintColor, color);
            colorAnimation.addUpdateListener(new TintUpdateListener(drawable, mode, 0));
            colorAnimation.setDuration(1000);
            colorAnimation.start();
            // Stored at start, so a later call compares against the target rather than the color
            // shown mid-fade.
            tintColor = color;
        }else{
            tintColor = color;// We directly save the color

            drawable.setColorFilter(color, mode);
        }
    }

    @Override
    public final boolean hasOverlappingRendering() {
        // Lets the half alpha set by setActivated be drawn without an offscreen layer.
        return false;
    }

    @CallSuper
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        MainActivity.registerRefreshable(this);
        // Applying on attach makes isAttachedToWindow true, so a changed tag color can fade.
        applyTagTint();
    }

    @CallSuper
    @Override
    public final void onDetachedFromWindow() {
        MainActivity.unregisterRefreshable(this);
        super.onDetachedFromWindow();
    }

    @CallSuper
    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        // Inactive views are drawn at half opacity.
        setAlpha(activated?1f:0.5f);
    }
}
