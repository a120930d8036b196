package app.home.tasks

import app.events.DismissEvent
import app.home.tv.AppSettings
import app.home.tv.EventHub
import app.reflect.AppUtils
import com.zaldatra.projengmenu.ui.home.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.idleWatch(activity: MainActivity) {
    while (isActive) {
        delay(60_000)
        // Check for idleness
        if (AppSettings.animationDurationScale.value != 1f
            && (System.nanoTime() - activity.lastInteractionTime) / 1_000_000 >
            MainActivity.timeoutMillis
            && !activity.pendingDismiss
            && !AppUtils.isOnLauncher()
        ) {
            activity.pendingDismiss = true
            EventHub.post(DismissEvent(true))
            activity.setOverlayVisible(false)
            activity.mainFragment.value?.updateAnimations(
                AppSettings.animationDurationScale.value, AppSettings.parallaxMotionEffect.value
            )
        }
    }
}
