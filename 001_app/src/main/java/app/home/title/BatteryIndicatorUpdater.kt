@file:JvmName("BatteryIndicatorUpdater")

package app.home.title

import com.zaldatra.projengmenu.ui.home.view.MainTitleView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

// one reading, shown at once (launched by applySettings); TitleBatteryObserver follows the changes
internal suspend fun updateBatteryIndicator(view: MainTitleView) {
  flow<Int> { collectBatteryLevel(view.context) }.first().let {
    view.batteryLevel = it
    MainTitleView.updateBatteryLevel(view, it)
  }
}
