package onboarding

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import app.onboarding.anim.runOnboardingSetup
import com.zaldatra.projengmenu.ui.onboarding.OnboardingFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// kind 0: the finish (rocket) animation of the onboarding has played: check root, then open the home
class IntroAnimatorListener(private val kind: Int, private val context: Context, private val fragment: OnboardingFragment) :
  AnimatorListenerAdapter() {
  override fun onAnimationEnd(animation: Animator) {
    CoroutineScope(Dispatchers.IO).launch { runOnboardingSetup(fragment) }
  }
}
