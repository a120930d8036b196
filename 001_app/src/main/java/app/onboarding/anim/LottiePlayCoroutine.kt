/*
 * Starts the view's animation after half a second, unless the coroutine is cancelled first.
 */
package app.onboarding.anim

import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.delay

internal suspend fun <T : LottieAnimationView> playLottie(view: T) {
  delay(500)
  view.playAnimation()
}
