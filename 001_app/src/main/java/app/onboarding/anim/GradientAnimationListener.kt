/*
 * On every animator frame, writes the animated color into the first slot of the shared colors
 * array and reapplies the whole array to the fragment's background gradient.
 */
package app.onboarding.anim

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import com.zaldatra.projengmenu.ui.onboarding.OnboardingFragment

internal class GradientAnimationListener(
  private val colors: IntArray,
  private val fragment: OnboardingFragment,
) : AnimatorUpdateListener {
  override fun onAnimationUpdate(animation: ValueAnimator) {
    // The animator must produce Int values, or this cast throws.
    colors[0] = animation.animatedValue as Int
    fragment.backgroundGradient.setColors(colors)
  }
}
