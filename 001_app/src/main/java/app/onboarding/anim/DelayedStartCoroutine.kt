/*
 * Waits two seconds, then starts the animation; cancellation during the wait skips it.
 */
package app.onboarding.anim

import app.animation.AnimationStarter
import kotlinx.coroutines.delay

internal suspend fun startDelayed(animationStarter: AnimationStarter) {
  delay(2000)
  animationStarter.start()
}
