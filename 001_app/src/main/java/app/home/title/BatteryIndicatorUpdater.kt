package app.home.title

import com.zaldatra.projengmenu.ui.home.view.MainTitleView
import kotlinx.coroutines.flow.flow

internal suspend fun updateBatteryIndicator(view: MainTitleView) {
  flow<Int> { collectBatteryLevel(view.context) }.collect {
    view.batteryLevel = it
  }
}
