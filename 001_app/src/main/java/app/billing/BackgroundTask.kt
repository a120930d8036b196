package app.billing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The work itself runs in the caller's context; the steps before and after it run on the main dispatcher.
class BackgroundTask(private val task: KeyedCoroutineTask, private val args: Array<out Any?>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) = run()

    suspend fun run() {
        withContext(Dispatchers.Main) { task.onExecute() }
        val result = task.doInBackground(*args)
        withContext(Dispatchers.Main) { task.onResult(result) }
    }
}
