/*
 * Polls the sticky battery-changed broadcast and emits the charge as a percentage once a minute,
 * for as long as the collecting coroutine stays active. A charging battery is emitted as the
 * negated percent. As a side effect, each reading also sets the shared static flag that decides
 * whether the title view shows the percent.
 */
package app.home.title

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.zaldatra.projengmenu.ui.home.view.MainTitleView
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

internal suspend fun FlowCollector<Int>.collectBatteryLevel(context: Context) {
  val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
  while (currentCoroutineContext().isActive) {
    // A null receiver only returns the current sticky intent and registers nothing; if no intent
    // comes back, that round emits nothing.
    context.registerReceiver(null, intentFilter)?.let { batteryStatus ->
      val level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
      val scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
      val isCharging =
          batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_CHARGING
      // Missing extras or a missing present flag count as present, so the percent hides only when
      // the battery is reported absent.
      MainTitleView.showBatteryPercent = batteryStatus.extras?.getBoolean(BatteryManager.EXTRA_PRESENT, true) != false
      // For example, level 45 with scale 200 gives 22 through integer division; a missing level or
      // scale (-1) gives 0.
      val percent = if (scale > 0 && level > 0) level * 100 / scale else 0
      // A negative value marks the battery as charging.
      emit(if (isCharging) percent * -1 else percent)
    }
    delay(60000)
  }
}
