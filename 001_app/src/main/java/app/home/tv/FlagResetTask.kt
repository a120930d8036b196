/*
 * Applies the enabled flag to HomeMenuState on the IO dispatcher, then clears loading and requests
 * a refresh, all under the shared lock.
 */
package app.home.tv

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FlagResetTask(private val enabled: Boolean) {
    private val mutex = HomeMenuState.scope

    suspend fun run() {
        mutex.lock()
        try {
            withContext(Dispatchers.IO) { HomeMenuState.applyFlag(enabled) }
            HomeMenuState.isLoading = false
            HomeMenuState.notifyRefresh()
        } finally {
            // Released in finally so a failing applyFlag never leaves the lock held.
            mutex.unlock()
        }
    }
}
