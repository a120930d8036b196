package odri.modz.update;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.home.tv.AppSettings;

import com.sun.net.httpserver.HttpServer;
import com.zaldatra.projengmenu.ui.home.MainActivity;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {

    @Test
    public void showsTheServedUpdateAndItsUpdateButtonOpensTheUrl() throws Exception {
        byte[] body = ("{\"isUpdate\": true, \"title\": \"New version\", \"version\": \"4.80\", \"updateUrl\": \"http://127.0.0.1/app.apk\","
                + " \"description\": [\"Faster\", \"Fixes\"]}").getBytes(UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            AppSettings.updateUrl.set("http://127.0.0.1:" + server.getAddress().getPort() + "/raw/update");
            AppSettings.onboardingCompleted.set(true);
            // the home fetches the notice when it starts
            Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            for (long end = System.currentTimeMillis() + 20000; ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
            }

            Dialog dialog = ShadowDialog.getLatestDialog();
            LinearLayout layout = (LinearLayout) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals("New version", ((TextView) layout.getChildAt(0)).getText().toString());
            assertEquals("4.80", ((TextView) layout.getChildAt(1)).getText().toString());
            assertEquals("1. Faster\n2. Fixes\n", ((TextView) layout.getChildAt(2)).getText().toString());
            layout.getChildAt(3).performClick();
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals("http://127.0.0.1/app.apk", view.getData().toString());
        } finally {
            AppSettings.onboardingCompleted.set(false); // the settings store outlives the test in this JVM
            server.stop(0);
        }
    }
}
