package app.home.tasks

import app.home.tv.HomeMenuState
import com.zaldatra.projengmenu.ui.home.MainFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Refreshes the home menu state once a minute while the scope is active.
 */
internal suspend fun CoroutineScope.periodicRefresh() {
    while (isActive) {
        HomeMenuState.refreshAsync(true)
        MainFragment.updateIcon()
        /* Wait for 60s before execution again */
        delay(60_000)
    }
}
