package app.onboarding.anim

import android.content.Intent
import app.billing.RootShell
import app.home.tv.AppSettings
import com.zaldatra.projengmenu.ui.home.MainActivity
import com.zaldatra.projengmenu.ui.onboarding.OnboardingFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun runOnboardingSetup(fragment: OnboardingFragment) {
  RootShell.checkRoot()
  withContext(Dispatchers.Main) {
    setupOnboarding(fragment)
  }
}

// end of the onboarding: it is not shown again, the home opens in its place
internal fun setupOnboarding(fragment: OnboardingFragment) {
  val activity = fragment.activity ?: return
  AppSettings.onboardingCompleted.set(true)
  activity.startActivity(Intent(activity, MainActivity::class.java))
  activity.finish()
}
