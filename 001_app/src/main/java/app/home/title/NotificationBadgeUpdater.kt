package app.home.title

import app.util.analytics.BadgeCounter
import com.zaldatra.projengmenu.services.notification.NotificationListener
import com.zaldatra.projengmenu.ui.home.view.MainTitleView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateNotificationBadge(view: MainTitleView) {
  val count = NotificationListener.instance()?.let { listener ->
    listener.activeNotifications.filter {
      listener.isCounted(it)
    }.size
  } ?: 0
  view.notificationCount = BadgeCounter.cap(count.toInt())
  withContext(Dispatchers.Main) {
    updateNotificationBadgeView(view)
  }
}
