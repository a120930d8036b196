package com.zaldatra.projengmenu.services.notification;

import android.content.ComponentName;
import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationManagerCompat;

import com.zaldatra.projengmenu.PTApplication;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import hooks.NotificationHub;
import notifications.NotificationEntry;
import notifications.NotificationSource;

/** The app's notification access: the connected instance counts the title's badge; changes go to NotificationHub. */
public class NotificationListener extends NotificationListenerService implements NotificationSource {
    public static NotificationListener instance;
    public static boolean connected;
    // the playing media sessions, for the home's media row (read through `sessionTracker.controllers`)
    public final SessionTracker sessionTracker = new SessionTracker();

    public static NotificationListener instance() {
        return connected ? instance : null;
    }

    // the user granted the notification access to this app (system settings)
    public static boolean isAccessGranted() {
        Context context = PTApplication.getInstance();
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    // what the badge counts: the notifications the user can dismiss
    public boolean isCounted(StatusBarNotification sbn) {
        return sbn.isClearable();
    }

    @Override
    public void onListenerConnected() {
        instance = this;
        connected = true;
        sessionTracker.start(this);
        NotificationHub.changed(Arrays.asList(getActiveNotifications()));
    }

    @Override
    public void onListenerDisconnected() {
        connected = false;
        sessionTracker.stop(this);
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

    /** The active media sessions, which a notification listener may read. */
    public static final class SessionTracker implements MediaSessionManager.OnActiveSessionsChangedListener {
        public final List<MediaController> controllers = new CopyOnWriteArrayList<>();

        void start(NotificationListener listener) {
            MediaSessionManager sessions = (MediaSessionManager) listener.getSystemService(Context.MEDIA_SESSION_SERVICE);
            ComponentName component = new ComponentName(listener, NotificationListener.class);
            try {
                sessions.addOnActiveSessionsChangedListener(this, component);
                onActiveSessionsChanged(sessions.getActiveSessions(component));
            } catch (SecurityException e) {
                // no notification access (any more)
                e.printStackTrace();
            }
        }

        void stop(NotificationListener listener) {
            ((MediaSessionManager) listener.getSystemService(Context.MEDIA_SESSION_SERVICE)).removeOnActiveSessionsChangedListener(this);
            controllers.clear();
        }

        @Override
        public void onActiveSessionsChanged(List<MediaController> list) {
            controllers.clear();
            if (list != null) {
                controllers.addAll(list);
            }
        }
    }
}
