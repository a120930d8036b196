/*
 * Counts the active notifications the listener counts, caps the count through BadgeCounter, and
 * stores it on the view. It then refreshes the badge label on the main thread.
 */
@file:JvmName("NotificationBadgeUpdater")

package app.home.title

import android.view.View
import app.util.analytics.BadgeCounter
import com.zaldatra.projengmenu.services.notification.NotificationListener
import com.zaldatra.projengmenu.ui.home.view.MainTitleView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateNotificationBadge(view: MainTitleView) {
  // With no listener instance the count is 0, so the badge is hidden.
  val count = NotificationListener.instance()?.let { listener ->
    listener.activeNotifications.filter {
      listener.isCounted(it)
    }.size
  } ?: 0
  view.notificationCount = BadgeCounter.cap(count.toInt())
  // The count may be gathered off the main thread, but the label must be changed on it.
  withContext(Dispatchers.Main) {
    updateNotificationBadgeView(view)
  }
}

// the notifications icon shows the count, and only when there is one
internal fun updateNotificationBadgeView(view: MainTitleView) {
  view.appLabel.text = view.notificationCount.toString()
  view.appLabel.visibility = if (view.notificationCount > 0) View.VISIBLE else View.GONE
}
