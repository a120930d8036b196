package accessibility

import android.accessibilityservice.AccessibilityServiceInfo
import com.zaldatra.projengmenu.services.ProjectivyAccessibilityService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/** Key filtering was paused while a launcher is in front: once another activity is, the service filters keys again. */
class KeyFilterJob(private val service: ProjectivyAccessibilityService, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        service.activityState.first { !(it as ActivityKey).isLauncher() }
        val info = service.serviceInfo ?: return
        info.flags = info.flags or AccessibilityServiceInfo.FLAG_REQUEST_FILTER_KEY_EVENTS
        service.serviceInfo = info
    }
}
