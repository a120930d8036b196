package app.home.tasks

import app.home.flow.homeSideEffects
import com.zaldatra.projengmenu.ui.home.MainActivity

internal suspend fun MainActivity.flowCollect() {
    homeSideEffects().collect(HomeSideEffectCollector(0, this))
}
