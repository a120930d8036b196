package com.zaldatra.projengmenu.ui.guidedActions.activities.apps;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.leanback.app.GuidedStepSupportFragment;

import app.billing.KeyedCoroutineTask;
import app.home.tasks.ConfigLoadTask;
import app.home.tv.AppSettings;

import com.sun.net.httpserver.HttpServer;
import com.zaldatra.projengmenu.ui.home.MainActivity;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import kotlinx.coroutines.Job;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstallAppsActivityTest {

    @Test
    public void downloadsTheConfigsApkAndOpensTheInstallerWithAProviderUri() throws Exception {
        byte[] apk = "PK not really an apk".getBytes(UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        String config = "{\"installPackages\": [{\"name\": \"Tool\", \"url\": \"" + base + "tool.apk\", \"package\": \"org.example.tool\"}]}";
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestURI().getPath().endsWith(".apk") ? apk : config.getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // the device config lists the app
            AppSettings.configUrl.set(base);
            MainActivity.toolsVersion = "";
            MainActivity home = Robolectric.buildActivity(MainActivity.class).get();
            new ConfigLoadTask(home).launchKeyed(new Void[0]);
            Job load = (Job) KeyedCoroutineTask.runningJobs.get(home.toString());
            for (long end = System.currentTimeMillis() + 20000; load.isActive() && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(InstallAppsActivity.ACTION_ID.isAvailable());

            InstallAppsActivity activity = Robolectric.buildActivity(InstallAppsActivity.class).setup().get();
            GuidedStepSupportFragment step = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(activity.getSupportFragmentManager());
            assertEquals("Tool", step.getActions().get(0).getTitle().toString());
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
            Intent install = null;
            for (long end = System.currentTimeMillis() + 20000; install == null && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                install = shadowOf(activity).getNextStartedActivity();
            }

            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("content://com.zaldatra.projengmenu.provider/downloads/tool.apk", install.getData().toString());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            assertArrayEquals(apk, Files.readAllBytes(new File(activity.getCacheDir(), "downloads/tool.apk").toPath()));
        } finally {
            MainActivity.installPackages.clear(); // statics outlive a test
            server.stop(0);
        }
    }
}
