package com.zaldatra.projengmenu.services.notification;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.Arrays;

import hooks.NotificationHub;
import notifications.NotificationEntry;
import notifications.NotificationSource;

/** The app's notification access: the connected instance counts the title's badge; changes go to NotificationHub. */
public class NotificationListener extends NotificationListenerService implements NotificationSource {
    public static NotificationListener instance;
    public static boolean connected;

    public static NotificationListener instance() {
        return connected ? instance : null;
    }

    // what the badge counts: the notifications the user can dismiss
    public boolean isCounted(StatusBarNotification sbn) {
        return sbn.isClearable();
    }

    @Override
    public void onListenerConnected() {
        instance = this;
        connected = true;
        NotificationHub.changed(Arrays.asList(getActiveNotifications()));
    }

    @Override
    public void onListenerDisconnected() {
        connected = false;
        NotificationHub.changed(Arrays.asList());
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        NotificationHub.posted(this, new NotificationEntry(sbn));
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        NotificationHub.removed(this, new NotificationEntry(sbn));
    }
}
