package app.onboarding.anim

import app.billing.RootShell
import com.zaldatra.projengmenu.ui.onboarding.OnboardingFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun runOnboardingSetup(fragment: OnboardingFragment) {
  RootShell.checkRoot()
  withContext(Dispatchers.Main) {
    setupOnboarding(fragment)
  }
}
