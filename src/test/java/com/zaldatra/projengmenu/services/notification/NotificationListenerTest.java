package com.zaldatra.projengmenu.services.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.service.notification.StatusBarNotification;

import hooks.NotificationHub;
import java.util.ArrayList;
import java.util.List;
import notifications.NotificationEntry;
import notifications.NotificationObserver;
import notifications.NotificationSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationListenerTest {
    @Test
    public void aPostedNotificationChangesTheCount() {
        List<NotificationEntry> posted = new ArrayList<>();
        NotificationObserver observer = new NotificationObserver() {
            public void onNotificationsChanged(List list) {
            }

            public void onNotificationPosted(NotificationSource source, NotificationEntry entry) {
                posted.add(entry);
            }

            public void onNotificationRemoved(NotificationSource source, NotificationEntry entry) {
            }
        };
        NotificationHub.register(observer);
        NotificationListener service = Robolectric.setupService(NotificationListener.class);
        service.onListenerConnected(); // the system binds the granted listener
        assertSame(service, NotificationListener.instance());
        assertEquals(0, counted());

        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "news").build();
        String key = shadowOf(service).addActiveNotification("org.videolan.vlc", 1, notification);
        StatusBarNotification sbn = service.getActiveNotifications(new String[] {key})[0];
        service.onNotificationPosted(sbn);

        assertEquals(1, posted.size());
        assertEquals(1, counted());
        NotificationHub.unregister(observer);
    }

    // what the title's badge shows (NotificationBadgeUpdater): the listener's active notifications that it counts
    private static int counted() {
        NotificationListener listener = NotificationListener.instance();
        int count = 0;
        for (StatusBarNotification sbn : listener.getActiveNotifications()) {
            if (listener.isCounted(sbn)) count++;
        }
        return count;
    }
}
