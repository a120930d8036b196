/*
 * Rebuilds HomeMenuState.actionsById by running one CategoryUpdateJob per category id in parallel
 * on the IO dispatcher, then putting every returned item into a new map keyed by item id.
 */
package app.home.tv

import app.home.model.ActionItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import t.z_2

class CategoryMapBuilder(private val pendingLists: List<Any>) {
    suspend fun build() {
        coroutineScope {
            val categoryIds = HomeMenuState.categoryOrder
            val jobs = categoryIds.map { id ->
                async(Dispatchers.IO) { CategoryUpdateJob(id, pendingLists).run() }
            }
            // Falls back to 6 when the current map's e is zero or negative.
            val limit = if (HomeMenuState.actionsById.e > 0) HomeMenuState.actionsById.e else 6
            // If any job fails, awaitAll rethrows, so actionsById keeps its old map.
            val updated = jobs.awaitAll()
            val flat = updated.flatMap { it as Iterable<ActionItem> }
            // Filled completely before it replaces the current map
            HomeMenuState.actionsById = z_2(limit).also { map ->
                for (item in flat) {
                    map.f(item.id, item)
                }
            }
        }
    }
}
