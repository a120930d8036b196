package app.billing

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The work itself runs in the caller's context; the steps before and after it run on the main dispatcher.
class BackgroundTask(private val task: KeyedCoroutineTask, private val args: Array<out Any?>) {

    suspend fun run() {
        withContext(Dispatchers.Main) { task.onPreExecute() }
        val result = task.doInBackground(*args)
        withContext(Dispatchers.Main) { task.onPostExecute(result) }
    }
}
