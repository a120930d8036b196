/*
 * Collects the home side-effect flow for the activity, handing each emitted value to an
 * EventReceiver; the task class wraps this as a coroutine block.
 */
package app.home.tasks

import app.home.flow.homeSideEffects
import com.zaldatra.projengmenu.ui.home.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun MainActivity.flowCollect() {
    homeSideEffects().collect(EventReceiver(0, this))
}

class FlowCollectTask(private val activity: MainActivity, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = activity.flowCollect()
}
