package app.home.tasks

import app.util.runInLifecycle
import com.zaldatra.projengmenu.ui.home.MainActivity

internal suspend fun MainActivity.activityBootstrap() {
    runInLifecycle {
        idleWatch(this@activityBootstrap)
    }
}
