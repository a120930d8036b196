package com.zaldatra.projengmenu.ui.launcherActivities;

import static com.zaldatra.projengmenu.services.WindowChangeTest.await;
import static com.zaldatra.projengmenu.ui.launcherActivities.CategoryContentSidePanelActivityTest.find;
import static com.zaldatra.projengmenu.ui.launcherActivities.CategoryContentSidePanelActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.projengmenu.R;
import com.zaldatra.projengmenu.services.notification.NotificationListener;
import com.zaldatra.projengmenu.ui.settings.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationsSidePanelActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private NotificationListener listener;

    @After
    public void disconnect() {
        listener.onListenerDisconnected();
    }

    @Test
    public void itListsTheNotifications() throws Exception {
        NotificationsSidePanelActivity panel = startWith(new Notification.Builder(app, "news")
                .setContentTitle("Recording done").setContentText("Tap to watch").build());
        await(() -> find(panel.getWindow().getDecorView(), "Recording done") != null);
        assertNotNull(find(panel.getWindow().getDecorView(), "Recording done"));
        assertNotNull(find(panel.getWindow().getDecorView(), "Tap to watch"));
        assertEquals("Notifications", ((TextView) panel.findViewById(R.id.decor_title)).getText().toString());
    }

    @Test
    public void enterOpensTheNotificationAndDelDismissesIt() throws Exception {
        Intent settings = new Intent(app, SettingsActivity.class);
        NotificationsSidePanelActivity panel = startWith(new Notification.Builder(app, "news").setContentTitle("Recording done")
                .setContentIntent(PendingIntent.getActivity(app, 0, settings, PendingIntent.FLAG_IMMUTABLE)).build());
        await(() -> find(panel.getWindow().getDecorView(), "Recording done") != null);
        View row = row(find(panel.getWindow().getDecorView(), "Recording done"));
        while (shadowOf(app).getNextStartedActivity() != null) { }

        row.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals(SettingsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        row.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals(0, listener.getActiveNotifications().length);
        await(() -> find(panel.getWindow().getDecorView(), "Recording done") == null);
        assertNull(find(panel.getWindow().getDecorView(), "Recording done"));
    }

    // the notification posted to the connected listener, then the panel started
    private NotificationsSidePanelActivity startWith(Notification notification) {
        listener = Robolectric.setupService(NotificationListener.class);
        listener.onListenerConnected();
        String key = shadowOf(listener).addActiveNotification("org.videolan.vlc", 1, notification);
        listener.onNotificationPosted(listener.getActiveNotifications(new String[] {key})[0]);
        return Robolectric.buildActivity(NotificationsSidePanelActivity.class).setup().get();
    }
}
