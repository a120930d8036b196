/*
 * Polls once a minute while the coroutine is active and, after a long enough pause in user
 * interaction, sets a new wallpaper state, hides the overlay and reapplies the fragment's
 * animation settings. Setting pendingDismiss to true keeps later polls from repeating these steps.
 */
package app.home.tasks

import app.home.tv.AppSettings
import app.reflect.AppUtils
import com.zaldatra.projengmenu.ui.home.MainActivity
import core.WallpaperController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import wallpaper.WallpaperState

internal suspend fun CoroutineScope.idleWatch(activity: MainActivity) {
    while (isActive) {
        delay(60_000)
        // Check for idleness
        if (AppSettings.animationDurationScale.value != 1f
            && (System.nanoTime() - activity.lastInteractionTime) / 1_000_000 >
            MainActivity.idleTimeoutMillis
            && !activity.pendingDismiss
            && !AppUtils.isOnLauncher()
        ) {
            activity.pendingDismiss = true
            WallpaperController.setWallpaperState(WallpaperState(true))
            activity.setOverlayVisible(false)
            activity.mainFragment.value?.updateAnimations(
                AppSettings.animationDurationScale.value, AppSettings.parallaxMotionEffect.value
            )
        }
    }
}
