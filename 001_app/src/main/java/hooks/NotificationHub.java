package hooks;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import notifications.NotificationEntry;
import notifications.NotificationObserver;
import notifications.NotificationSource;

/** Passes the notification listener's news to the registered observers (the title's badge). */
public final class NotificationHub {
    public static final Set<NotificationObserver> observers = new CopyOnWriteArraySet<>();

    public static void register(NotificationObserver observer) {
        observers.add(observer);
    }

    public static void unregister(NotificationObserver observer) {
        observers.remove(observer);
    }

    public static void changed(List list) {
        for (NotificationObserver observer : observers) observer.onNotificationsChanged(list);
    }

    public static void posted(NotificationSource source, NotificationEntry entry) {
        for (NotificationObserver observer : observers) observer.onNotificationPosted(source, entry);
    }

    public static void removed(NotificationSource source, NotificationEntry entry) {
        for (NotificationObserver observer : observers) observer.onNotificationRemoved(source, entry);
    }
}
