/*
 * Configures the A0 view after the fragment's view is created, and overrides alignment so that,
 * when vertical centering is enabled, items sit at a computed offset from the top instead of using
 * the base behaviour. setupGrid sets spacing, extra layout space and fixed-size hinting from
 * settings and screen metrics, and adds a scroll listener when pivot scrolling is off.
 */
package app.home.tasks

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.leanback.app.U_2
import androidx.leanback.widget.BaseGridView
import app.display.displayMetrics
import app.display.screenSize
import app.home.tv.AppSettings
import app.ui.dpToPx
import app.util.baseSize
import app.util.scaleFactor
import com.zaldatra.projengmenu.actions.ActionSettings
import com.zaldatra.projengmenu.ui.home.MainFragment

class MainGridFragment2 : U_2() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupGrid()
    }

    // Pins the grid at a fixed offset from the top when vertical centering is enabled
    override fun h0(requestedBottomOffset: Int) {
        if (AppSettings.centerVertically.value) {
            val options = A0 ?: return
            // A larger base offset, 36 dp instead of 22 dp, is used when hideClockCenterMenu is
            // set.
            val viewHeightOffset = if (AppSettings.hideClockCenterMenu.value)
                36.dpToPx
            else
                22.dpToPx
            // The offset in pixels is multiplied by the scale factor of the screen and base sizes,
            // then reduced by centerVerticallyOffset; for example, 22 dp at 2 px per dp is 44 px,
            // times 1.5 is 66, and minus 10 gives 56.
            val ofs = (viewHeightOffset * scaleFactor(screenSize(), baseSize())).toInt() -
                    AppSettings.centerVerticallyOffset.value.toInt()
            // Setting both percent values to -1f turns off percentage alignment, so only the
            // absolute offsets count, and the low-edge window alignment anchors items at ofs from
            // the top.
            options.itemAlignmentOffset = 0
            options.itemAlignmentOffsetPercent = -1f
            options.windowAlignment = BaseGridView.WINDOW_ALIGN_LOW_EDGE
            options.windowAlignmentOffsetPercent = -1f
            options.windowAlignmentOffset = ofs
            (options.layoutParams as ViewGroup.MarginLayoutParams).topMargin = MainFragment.statusBarHeight - ofs
        } else {
            // Clears any margin set by the centered branch before using the base alignment, so
            // turning the setting off does not leave the view shifted.
            A0?.apply {
                (layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
            }
            super.h0(requestedBottomOffset)
        }
    }

    fun setupGrid() {
        A0.apply {
            setHasOverlappingRendering(false)
            // The row gap is a fraction of screen height; rowsGap 0.05 on a 1080 px screen gives
            // 54 px after toInt truncation.
            verticalSpacing = (displayMetrics().heightPixels * AppSettings.rowsGap.value).toInt()
            setHasFixedSize(!ActionSettings.lowMemoryMode)
            layoutManager!!.K0(true)
            // Half the screen height of extra layout space lets items outside the visible area be
            // laid out ahead of scrolling.
            extraLayoutSpace = displayMetrics().heightPixels / 2
            // GridScrollListener is attached through j only when pivot scrolling is disabled.
            if (!AppSettings.pivotScrollingEnabled.value) {
                j(GridScrollListener(0, this@MainGridFragment2))
            }
        }
    }
}
