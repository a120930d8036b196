/*
 * Runs the battery polling loop as a cold flow tied to the owner's lifecycle and passes each
 * reading, negative while charging, to MainTitleView.updateBatteryLevel.
 */
@file:JvmName("TitleBatteryObserver")

package app.home.title

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import com.zaldatra.projengmenu.ui.home.view.MainTitleView
import kotlinx.coroutines.flow.flow

internal suspend fun observeTitleBattery(lifecycleOwner: LifecycleOwner, view: MainTitleView) {
  val flow = flow<Int> { collectBatteryLevel(view.context) }
      .flowWithLifecycle(lifecycleOwner.lifecycle)
  flow.collect { MainTitleView.updateBatteryLevel(view, it) }
}
