/*
 * Waits firstDelayMs once, then refreshes HomeCache with RefreshDefaults.value every secondDelayMs
 * until the given scope is no longer active.
 */
package app.home.tv

import app.home.sync.RefreshDefaults
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class PeriodicRefresher(private val firstDelayMs: Long, private val secondDelayMs: Long) {
    suspend fun run(scope: CoroutineScope) {
        delay(firstDelayMs)
        while (scope.isActive) {
            val ex = RefreshDefaults.value
            HomeCache.refresh(ex)
            delay(secondDelayMs)
        }
    }
}
