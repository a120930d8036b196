package app.onboarding.anim

import com.zaldatra.projengmenu.R

// The onboarding's pages, in order (value = page index): colour of the background gradient, texts, Lottie animation.
// The BACKGROUND page plays its animation on the background view, the others on the foreground view; PERMISSIONS asks
// for the permissions and notification access before moving on; DESC is the last page, its button ends the onboarding.
enum class OnboardingStep(val value: Int, val colorRes: Int, val titleRes: Int, val descriptionRes: Int, val animationRes: Int) {
  WELCOME(0, R.color.onboarding_welcome, R.string.onboarding_welcome_title, R.string.onboarding_welcome_description, R.raw.onboarding_blank),
  BACKGROUND(1, R.color.onboarding_background, R.string.onboarding_background_title, R.string.onboarding_background_description, R.raw.onboarding_blank),
  PERMISSIONS(2, R.color.onboarding_permissions, R.string.onboarding_permissions_title, R.string.onboarding_permissions_description, R.raw.onboarding_blank),
  DESC(3, R.color.onboarding_desc, R.string.onboarding_desc_title, R.string.onboarding_desc_description, R.raw.onboarding_blank),
}
