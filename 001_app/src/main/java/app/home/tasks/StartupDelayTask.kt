package app.home.tasks

import app.home.tv.IconPackLoader
import com.zaldatra.projengmenu.ui.home.MainActivity
import kotlinx.coroutines.delay

internal suspend fun MainActivity.startupDelayTask() {
    if (!IconPackLoader.iconPackLoaded) {
        IconPackLoader.loadIconPackIfEnabled()
    }
    delay(100)
    interactive = false
}
