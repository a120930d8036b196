/*
 * After a 200 ms pause, fetches channels up to the cache's max size off the main thread, then
 * stamps the cache time and stores the items.
 */
package app.home.tv

import G8.h_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DelayedListLoader(private val source: h_2) {
    suspend fun run() {
        delay(200L)
        val maxSize = HomeCache.getMaxSize()
        val items = withContext(Dispatchers.IO) { fetchChannels(maxSize, source) }
        val ts = System.currentTimeMillis()
        HomeCache.lastUpdatedAt = ts
        HomeCache.updateItems(items)
    }
}
