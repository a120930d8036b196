/*
 * Runs the idle watch loop on the activity while it is at least STARTED; repeatOnLifecycle cancels
 * the loop when the activity stops and starts it again on the next start.
 */
package app.home.tasks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zaldatra.projengmenu.ui.home.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun MainActivity.activityBootstrap() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        idleWatch(this@activityBootstrap)
    }
}

class ActivityBootstrapTask(private val activity: MainActivity, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = activity.activityBootstrap()
}
