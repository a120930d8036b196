package notifications;

import java.util.List;

/** Told by NotificationHub of the notifications the app's listener sees. */
public interface NotificationObserver {
    void onNotificationsChanged(List list);

    void onNotificationPosted(NotificationSource source, NotificationEntry entry);

    void onNotificationRemoved(NotificationSource source, NotificationEntry entry);
}
