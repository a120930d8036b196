@file:JvmName("NotificationsLoader")

package notifications

import android.app.Notification
import android.app.PendingIntent
import android.view.KeyEvent
import androidx.preference.Preference
import com.zaldatra.projengmenu.R
import com.zaldatra.projengmenu.services.notification.NotificationListener
import com.zaldatra.projengmenu.ui.settings.preference.NotificationPreference
import com.zaldatra.projengmenu.ui.settings.preferenceFragment.NotificationsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.KeyHandler

// the notifications panel: a row for each notification the title's badge counts (title and text)
internal suspend fun loadNotifications(fragment: NotificationsFragment) {
  val entries = withContext(Dispatchers.IO) {
    NotificationListener.instance()?.let { listener ->
      listener.activeNotifications.filter { listener.isCounted(it) }.map { NotificationEntry(it) }
    } ?: emptyList()
  }
  fragment.items = entries
  val screen = fragment.preferenceScreen
  val context = fragment.requireContext()
  for (entry in entries) {
    val extras = entry.notification.notification.extras
    val row = NotificationPreference(context, null)
    row.title = extras.getCharSequence(Notification.EXTRA_TITLE)
    row.summary = extras.getCharSequence(Notification.EXTRA_TEXT)
    row.keyHandler = KeyHandler { keyCode, event -> onNotificationKey(row, entry, keyCode, event) }
    screen.addPreference(row)
  }
  if (entries.isEmpty()) {
    screen.addPreference(Preference(context).apply {
      setTitle(R.string.prefs_notifications_empty)
      isSelectable = false
    })
  }
}

// ENTER opens the notification (its content intent), DEL dismisses it through the listener
private fun onNotificationKey(row: NotificationPreference, entry: NotificationEntry, keyCode: Int, event: KeyEvent): Boolean {
  val sbn = entry.notification
  val pressed = event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0
  when (keyCode) {
    KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_NUMPAD_ENTER -> {
      val intent = sbn.notification.contentIntent ?: return false
      if (pressed) {
        try {
          intent.send()
        } catch (e: PendingIntent.CanceledException) {
          e.printStackTrace()
        }
      }
    }
    KeyEvent.KEYCODE_DEL -> {
      val listener = NotificationListener.instance() ?: return false
      if (pressed) {
        listener.cancelNotification(sbn.key)
        row.parent?.removePreference(row)
      }
    }
    else -> return false
  }
  return true
}
