/*
 * Loads the icon pack unless it is already loaded, waits 100 ms, then clears the activity's
 * interactive flag; the task class runs this as a coroutine block.
 */
package app.home.tasks

import app.home.tv.IconPackLoader
import com.zaldatra.projengmenu.ui.home.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun MainActivity.startupDelayTask() {
    if (!IconPackLoader.iconPackLoaded) {
        IconPackLoader.loadIconPackIfEnabled()
    }
    delay(100)
    // The flag is cleared only after the delay, and stays unchanged if the coroutine is cancelled
    // during it.
    interactive = false
}

class StartupDelayTask(private val activity: MainActivity, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = activity.startupDelayTask()
}
