/*
 * Pushes each network-capabilities value into the title view, pausing collection while the owner's
 * lifecycle is below STARTED and resuming when it returns.
 */
@file:JvmName("LifecycleStateObserver")

package app.home.title

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import app.home.tv.NetworkStateCallback
import com.zaldatra.projengmenu.ui.home.view.MainTitleView

internal suspend fun observeCapabilities(lifecycleOwner: LifecycleOwner, view: MainTitleView) {
  NetworkStateCallback.capabilities
      .flowWithLifecycle(lifecycleOwner.lifecycle)
      .collect {
          view.networkCapabilities = it
      }
}
