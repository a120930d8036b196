/*
 * Builds a fixed-size focusable card from SelectableBase.pendingData. It shows a center-cropped
 * main image, plus a badge and a progress bar that are created only on first use. setCardColors is
 * the main color entry point: it derives the dynamic colors, updates the progress track and the
 * glow, toggles the spot shadow from the background's alpha, and animates the background and icon
 * tint from their last applied values. Attaching and detaching set the attached flag that
 * setImageVisible checks, keep the card registered in ColorCache.cards, and cancel the color, glow
 * and fade animations. Selection changes the card's z elevation.
 */
package app.cards

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.home.tv.AppSettings
import app.home.tv.ColorCache
import app.state.FocusCardEffect
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.zaldatra.projengmenu.R
import com.zaldatra.projengmenu.ui.home.MainActivity
import kotlin.math.abs

/**
 * Base class for focusable card views with dynamic background colors and focus effects.
 */
abstract class FocusableCardView(context: Context) :
    FrameLayout(context) {

    /**
     * onMeasure always reports these sizes plus padding, and cornerRadius is derived from mHeight.
     */
    var mWidth = 0
    var mHeight = 0
    /**
     * cardRatio comes from resizeTo and bitmapRatio from setImage; both are 0 when unknown.
     * imageHasAlpha compares the two.
     */
    var cardRatio = 0f
    var bitmapRatio = 0f
    
    /**
     * Added at index 0 so the badge and progress bar draw above it. This initializer runs before
     * init, so mWidth and mHeight are still 0 here; resizeTo later applies the real size.
     */
    val mainImageView: ImageView = ImageView(context).apply {
        layoutParams = LayoutParams(mWidth, mHeight)
        scaleType = ImageView.ScaleType.CENTER_CROP
        isFocusable = false
        contentDescription = null
        id = R.id.mainImage
        addView(this, 0)
    }

    /**
     * The badge is created and added only on first access, with 1x1 params until resizeTo gives it
     * full width and a third of the height (only when hasBadge).
     */
    private val badgeImageViewLazy = lazy {
        ImageView(context).apply {
            layoutParams = LayoutParams(1, 1)
            scaleType = ImageView.ScaleType.FIT_START
            addView(this)
        }
    }
    val badgeImageView: ImageView by badgeImageViewLazy

    /**
     * When showProgress is set, resizeTo sizes the bar to full width and height / 20, e.g. 200 px
     * tall gives 10 px.
     */
    private val progressBarLazy = lazy {
        LinearProgressIndicator(context).apply {
            layoutParams = LayoutParams(1, 1)
            contentDescription = null
            addView(this)
        }
    }
    private val progressBar by progressBarLazy

    /**
     * These flags decide whether resizeTo touches the lazily created badge and progress bar, so a
     * card with neither flag never forces them into existence while resizing.
     */
    protected var showProgress = false
    protected var hasBadge = false

    /**
     * Read once on first use, so the glow path keeps this value for the card's lifetime, while
     * setSelected re-reads the setting on every call.
     */
    private val focusedCardEffectLazy = lazy { AppSettings.focusedCardEffect.get() }
    private val focusedCardEffect by focusedCardEffectLazy
    
    // Dynamic Shadow & Glow
    private var ambientShadowColor = Color.WHITE
    /**
     * These hold the view's own outline shadow colors, captured in init on API 28+, so glow and
     * shadow toggling can restore them.
     */
    private var spotShadowColor = Color.WHITE

    /**
     * Built only for the GLOW effect: it animates "glowAlpha" from 0.6 to 1.0 over one second,
     * reversing forever.
     */
    private val glowAnimatorLazy = lazy {
        if (focusedCardEffect == FocusCardEffect.GLOW) {
            ObjectAnimator.ofFloat(this, "glowAlpha", 0.6f, 1.0f).apply {
                duration = 1000
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                interpolator = android.view.animation.AccelerateDecelerateInterpolator()
            }
        } else {
            null
        }
    }
    private val glowAnimator: ObjectAnimator? by glowAnimatorLazy

    /**
     * Tints the ambient shadow with primaryDynamicColor or restores the saved color. When
     * primaryDynamicColor is 0, the ambient color becomes 0 and the pulse is not started.
     */
    private fun setGlowEnabled(enabled: Boolean) {
        if (!supportsShadowColors) return
        
        setOutlineAmbientShadowColor(if (enabled) primaryDynamicColor else ambientShadowColor)
        
        val animator = glowAnimator ?: return
        if (!enabled) {
            animator.cancel()
            return
        }
        if (!animator.isRunning && getOutlineAmbientShadowColor() != 0) {
            animator.start()
        }
    }

    fun updateTrackColor() {
        // Worked example: primary (100, 200, 50) at alpha 200, blended 20% toward black, gives
        // alpha 211 and RGB (80, 160, 40). This call forces the progress bar to be created.
        val alphaColor = Color.argb(200, Color.red(primaryDynamicColor), Color.green(primaryDynamicColor), Color.blue(primaryDynamicColor))
        
        val blended = ColorUtils.blendARGB(alphaColor, Color.BLACK, 0.2f)
        progressBar.setTrackColor(if (primaryDynamicColor == 0) defaultTrackColor() else blended)
    }

    fun refreshGlow(enabled: Boolean) {
        if (focusedCardEffect == FocusCardEffect.GLOW) {
            setGlowEnabled(enabled)
        }
    }

    // Animators
    private val bgColorAnimatorLazy = lazy {
        // Updates apply only when the background is a GradientDrawable; any other background
        // ignores them.
        object: ValueAnimator() {
            init {
                setInterpolator(AccelerateInterpolator())
                addUpdateListener{ va -> 
                    val color = va.animatedValue as Int
                    (getBackground() as? GradientDrawable)?.setColor(color)
                }
            }
        }
    }
    private val bgColorAnimator by bgColorAnimatorLazy
    
    private val iconColorAnimatorLazy = lazy {
        object: ValueAnimator() {
            init {
                addUpdateListener { va -> 
                    val color = va.animatedValue as Int
                    // SRC_IN recolors the image's opaque pixels with the animated color and keeps
                    // their shape.
                    mainImageView.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                }
            }
        }
    }
    private val iconColorAnimator by iconColorAnimatorLazy

    /**
     * Converted with the system density once, at construction: 32 dp for glow, otherwise 5 dp,
     * e.g. 5 dp at density 2.625 gives 13 px.
     */
    private val focusedZ: Int = dpToPx(if (AppSettings.focusedCardEffect.get() == FocusCardEffect.GLOW) 32 else 5)
    private val unfocusedZ: Int = dpToPx(3)

    // Dynamic color state
    @JvmField
    protected var lastBgColor = 0
    @JvmField
    protected var lastBgArgb = 0
    /**
     * lastIconColor starts at 0, so the first tint animation starts from transparent black.
     */
    protected var lastIconColor = 0
    /**
     * setCardColors always sets both colors to the same value.
     */
    var primaryDynamicColor = 0
    var secondaryDynamicColor = 0

    /**
     * The !! throws if pendingData was not set before construction. Clicks are wired only when the
     * host activity is MainActivity.
     */
    init {
        // set by the card presenter before it creates the card (a subclass's fields don't exist yet here)
        val data = SelectableBase.pendingData!!
        mWidth = data.width
        mHeight = data.height
        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = true
        // Children cannot take focus, so the card itself receives focus and key events.
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        clipToOutline = true
        foreground = ContextCompat.getDrawable(context, R.drawable.stroke)
        
        if (supportsShadowColors) {
            ambientShadowColor = outlineAmbientShadowColor
            spotShadowColor = outlineSpotShadowColor
        }

        // Before the card is added to a parent it has no layout params, so only the ratio and the
        // child views are updated here.
        resizeTo(mWidth, mHeight)
        setWillNotDraw(true)
        
        if (data.activity is MainActivity) {
            setOnClickListener(data.clickListener)
            setOnLongClickListener(data.longClickListener)
        }
    }

    private val cardOutlineProvider: ViewOutlineProvider
        get() = sharedCardOutlineProvider

    fun setImage(drawable: Drawable?, animate: Boolean) {
        val pivot = mainImageView
        // Setting the same non-null drawable again is a no-op, which avoids restarting the fade.
        if (drawable != null && pivot.drawable === drawable) return

        val hasPreviousImage = pivot.drawable != null
        pivot.setImageDrawable(drawable)
        bitmapRatio = if (drawable is BitmapDrawable) drawable.bitmap.width.toFloat() / drawable.bitmap.height else 0f
        outlineProvider = if (drawable != null) cardOutlineProvider else null

        if (drawable == null) {
            setImageVisible(false)
            pivot.visibility = INVISIBLE
            return
        }
        pivot.visibility = VISIBLE
        // The fade runs only when animating over an existing image; the first image appears at
        // full alpha.
        setImageVisible(animate && hasPreviousImage)
    }
    val mainBackgroundView: View get() = this

    // With immediate set, the new colors are applied without animation
    fun setCardColors(foregroundColor: Int, backgroundColor: Int, immediate: Boolean) {
        if (!isAttachedToWindow) return

        if (foregroundColor != 0) {
            secondaryDynamicColor = (foregroundColor or Color.BLACK)
            primaryDynamicColor = secondaryDynamicColor
            if (showProgress) updateTrackColor()
            if (isSelected) refreshGlow(true)
        } else if (primaryDynamicColor == 0) {
            secondaryDynamicColor = Color.WHITE
            primaryDynamicColor = secondaryDynamicColor
            if (showProgress) updateTrackColor()
            if (isSelected) refreshGlow(true)
        }
        
        lastBgArgb = backgroundColor
        // The spot shadow is kept only for mostly opaque backgrounds: alpha 200–255 on, below 200
        // off.
        setShadowEnabled(Color.alpha(backgroundColor) >= 200)
        invalidateOutline()

        if (lastBgColor != backgroundColor) {
            bgColorAnimator.setIntValues(lastBgColor, backgroundColor)
            bgColorAnimator.setEvaluator(ArgbEvaluator())
            bgColorAnimator.duration = if (lastBgColor == 0 || immediate) 0 else 1000
            bgColorAnimator.start()
            lastBgColor = backgroundColor
        }

        // A zero foreground skips the animation and clears the filter below, but it is still
        // recorded as the last icon color.
        if (lastIconColor != foregroundColor) {
            if (foregroundColor != 0) {
                iconColorAnimator.setIntValues(lastIconColor, foregroundColor)
                iconColorAnimator.setEvaluator(ArgbEvaluator())
                iconColorAnimator.duration = if (immediate) 0 else 1000
                iconColorAnimator.start()
            }
            lastIconColor = foregroundColor
        }
        
        if (foregroundColor == 0) {
            clearIconFilter()
        }
    }

    fun clearIconFilter() {
        // Cancelling first stops a running animator from reapplying a tint after the filter is
        // cleared.
        iconColorAnimator.cancel()
        mainImageView.clearColorFilter()
        mainImageView.drawable?.clearColorFilter()
    }

    fun resizeTo(width: Int, height: Int) {
        // A height of 0 leaves the ratio at 0 instead of dividing by zero.
        cardRatio = if (height != 0) width.toFloat() / height else 0f
        layoutParams?.apply {
            this.width = width
            this.height = height
        }
        mainImageView.layoutParams?.apply {
            this.width = width
            this.height = height
        }
        if (showProgress) {
            progressBar.layoutParams?.apply {
                this.width = width
                this.height = height / 20
            }
        }
        if (hasBadge) {
            badgeImageView.layoutParams?.apply {
                this.width = width
                this.height = height / 3
            }
        }
    }

    fun setBadgeVisibility(visibility: Int) {
        // Hiding a badge that the card never had is skipped so the lazy view is not created; any
        // other visibility creates it.
        if (hasBadge || visibility != View.GONE) {
            badgeImageView.visibility = visibility
        }
    }

    fun setMainImage(drawable: Drawable?) {
        setImage(drawable, true)
    }

    fun setProgress(progress: Int) {
        // A positive value shows the bar even when showProgress is false; a value of 0 or less
        // hides an existing bar.
        if (showProgress || progress > 0) {
            progressBar.visibility = if (progress > 0) VISIBLE else GONE
            if (progress > 0) {
                progressBar.setProgress(progress)
                updateTrackColor()
            }
        }
    }

    override fun setSelected(enabled: Boolean) {
        if (enabled != isSelected) {
            super.setSelected(enabled)
        }
        // The elevation is reapplied on every call, even when the selected state did not change.
        if (AppSettings.focusedCardEffect.get() != FocusCardEffect.NONE) {
            z = (if (enabled) focusedZ else unfocusedZ).toFloat()
        }
    }

    override fun setActivated(enabled: Boolean) {
        if (enabled != isActivated) {
            super.setActivated(enabled)
        }
    }

    fun setShadowEnabled(enabled: Boolean) {
        // TRANSPARENT hides the spot shadow without touching the ambient shadow used by the glow.
        if (!supportsShadowColors) return
        setOutlineSpotShadowColor(if (enabled) spotShadowColor else Color.TRANSPARENT)
    }

    fun setImageVisible(visible: Boolean) {
        // A no-op before attachment. A visible image fades from 0 to 1 over 200 ms on a hardware
        // layer; otherwise alpha is reset to 1.
        if (!attached) return
        val pivot = mainImageView
        if (visible) {
            pivot.alpha = 0f
            pivot.animate().withLayer().alpha(1f).setDuration(200)
        } else {
            pivot.alpha = 1f
            pivot.animate()
        }
    }

    /**
     * Returning false lets alpha be applied without an offscreen buffer.
     */
    final override fun hasOverlappingRendering(): Boolean = false

    var attached = false
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
        // Resets image alpha so a reattached card does not stay mid-fade.
        setImageVisible(false)
        ColorCache.cards.put(this, null)
    }

    public override fun onDetachedFromWindow() {
        // Cleared before cancelling. Cancelling the lazy animators also creates them if they were
        // never used.
        attached = false
        bgColorAnimator.cancel()
        iconColorAnimator.cancel()
        mainImageView.animate().cancel()
        glowAnimator?.cancel()
        ColorCache.cards.remove(this)
        super.onDetachedFromWindow()
    }

    /**
     * Only enabled and pressed are passed on to drawables; focused, selected and activated states
     * are dropped.
     */
    public final override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState = super.onCreateDrawableState(extraSpace)
        var enabled = false
        var pressed = false
        for (state in drawableState) {
            if (state == android.R.attr.state_enabled) enabled = true
            else if (state == android.R.attr.state_pressed) pressed = true
        }
        return when {
            pressed && enabled -> FrameLayout.PRESSED_ENABLED_STATE_SET
            pressed -> PRESSED_STATE
            enabled -> FrameLayout.ENABLED_STATE_SET
            else -> FrameLayout.EMPTY_STATE_SET
        }
    }

    val drawable: Drawable?
        get() = mainImageView.drawable

    val imageHasAlpha: Boolean
        get() {
            val drawable = mainImageView.drawable ?: return false
            if (drawable is BitmapDrawable) {
                // For bitmaps, a mismatch means uncovered area: a 1:1 bitmap on a 16:9 card
                // differs by about 0.78, which is over 0.1, so the result is true. Other drawable
                // types count as having alpha.
                return drawable.bitmap.hasAlpha() || abs(bitmapRatio - cardRatio) > 0.1
            }
            return true
        }
    val cornerRadius: Int
        get() = ((mHeight / 2).toFloat() * (AppSettings.cardCornerRatio.get() as Number).toFloat()).toInt()

    public final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = mWidth
        val h = mHeight
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        // Centering the pivot makes scale and elevation changes grow around the middle of the
        // card.
        pivotX = (w / 2).toFloat()
        pivotY = (h / 2).toFloat()
        setMeasuredDimension(
            resolveSizeAndState(w + paddingLeft + paddingRight, widthMeasureSpec, 0),
            resolveSizeAndState(h + paddingTop + paddingBottom, heightMeasureSpec, 0)
        )
    }

    companion object {
        @JvmField
        var debugEnabled = false
        @JvmField
        val PRESSED_STATE = intArrayOf(android.R.attr.state_pressed)

        @JvmField
        val sharedCardOutlineProvider: ViewOutlineProvider = RoundedOutlineProvider()

        /**
         * Outline shadow color getters and setters need API 28, so every shadow and glow method
         * checks this first.
         */
        val supportsShadowColors = Build.VERSION.SDK_INT >= 28

        fun defaultTrackColor(): Int = Color.argb(64, 255, 255, 255)

        /**
         * Truncates, e.g. 3 dp at density 2.625 gives 7 px.
         */
        fun dpToPx(dp: Int): Int = (dp * android.content.res.Resources.getSystem().displayMetrics.density).toInt()
    }
}
