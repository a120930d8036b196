/*
 * After one second, makes the view fully opaque and starts its animation, unless cancelled first.
 */
package app.onboarding.anim

import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.delay

internal suspend fun <T : LottieAnimationView> fadeInLottie(view: T) {
  delay(1000)
  view.alpha = 1f
  view.playAnimation()
}
