package com.zaldatra.projengmenu.ui.launcherActivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.projengmenu.R;
import com.zaldatra.projengmenu.services.notification.NotificationListener;
import com.zaldatra.projengmenu.ui.settings.SettingsActivity;

import java.util.function.BooleanSupplier;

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

    // the rows are read on the IO dispatcher
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    // the list's row holding the view (the NotificationPreference's itemView)
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }
}
