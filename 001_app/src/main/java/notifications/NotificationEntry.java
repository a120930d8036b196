package notifications;

import android.service.notification.StatusBarNotification;

/** One notification as the listener got it. */
public final class NotificationEntry {
    public final StatusBarNotification notification;

    public NotificationEntry(StatusBarNotification notification) {
        this.notification = notification;
    }
}
