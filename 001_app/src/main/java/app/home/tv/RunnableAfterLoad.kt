/*
 * Runs a CategoryRefreshJob for the category on the IO dispatcher, then notifies HomeMenuState
 * listeners with an ActionConsumer wrapping the callback.
 */
package app.home.tv

import app.cards.ActionConsumer
import app.home.model.Category
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RunnableAfterLoad(private val item: Category, private val callback: Runnable) {
    suspend fun run() {
        withContext(Dispatchers.IO) { CategoryRefreshJob(item).run() }
        HomeMenuState.notifyListeners(ActionConsumer(1, callback))
    }
}
