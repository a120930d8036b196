package app.home.tasks

import app.util.runInLifecycle
import com.zaldatra.projengmenu.ui.home.MainFragment

internal suspend fun MainFragment.fragmentLaunch() {
    viewLifecycleOwner.runInLifecycle {
        periodicRefresh()
    }
}
