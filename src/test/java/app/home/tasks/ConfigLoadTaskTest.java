package app.home.tasks;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.billing.KeyedCoroutineTask;
import app.home.tv.AppSettings;

import com.sun.net.httpserver.HttpServer;
import com.zaldatra.projengmenu.ui.home.MainActivity;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import kotlinx.coroutines.Job;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConfigLoadTaskTest {
    final Map<String, String> served = new HashMap<>();
    HttpServer server;

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = served.get(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.getBytes(UTF_8).length);
            if (body != null) exchange.getResponseBody().write(body.getBytes(UTF_8));
            exchange.close();
        });
        server.start();
        AppSettings.configUrl.set("http://127.0.0.1:" + server.getAddress().getPort() + "/miproja1/");
        MainActivity.toolsUrl = MainActivity.toolsFileName = MainActivity.toolsVersion = ""; // statics outlive a test
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void fillsTheListsFromTheConfigAtTheSettingsUrl() {
        served.put("/miproja1/" + ConfigLoadTask.configFileName, "{\"toolsUrl\": \"http://127.0.0.1/ProjEngMenu-4.70-release.apk\","
                + " \"installPackages\": [{\"name\": \" VLC \", \"url\": \"http://127.0.0.1/vlc.apk\", \"package\": \"org.videolan.vlc\"},"
                + " {\"name\": \"nothing\", \"url\": \"\", \"package\": \"\"}], \"uninstallPackages\": [\"com.vendor.bloat\"],"
                + " \"customPropsOverrides\": [{\"key\": \"ro.product.model\", \"value\": \"TV\"}], \"pluginsBlacklist\": []}");
        load();
        assertEquals("4.70", MainActivity.toolsVersion);
        assertEquals(2, MainActivity.installPackages.size()); // the update line first, the empty entry dropped
        assertEquals(new InstallPackage("VLC", "http://127.0.0.1/vlc.apk", "org.videolan.vlc"), MainActivity.installPackages.get(1));
        assertEquals("com.vendor.bloat", MainActivity.uninstallPackages.get(0));
        assertArrayEquals(new String[] {"ro.product.model", "TV"}, (String[]) MainActivity.propsOverrides.get(0));
        assertEquals("Update available: ProjEngMenu 4.70", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aToolsVersionIsComparedPartByPart() {
        served.put("/miproja1/" + ConfigLoadTask.configFileName,
                "{\"toolsUrl\": \"http://127.0.0.1/ProjEngMenu-4.100-release.apk\", \"installPackages\": []}");
        load();
        assertEquals(new InstallPackage("* ProjEngMenu 4.100 *", "http://127.0.0.1/ProjEngMenu-4.100-release.apk", ""),
                MainActivity.installPackages.get(0)); // 4.100 is above 4.63
    }

    @Test
    public void toastsWhenTheServerHasNoConfigAndUsesTheOneShipped() {
        ShadowBuild.setProduct("generic"); // a device whose config ships as res/raw/<PRODUCT>
        MainActivity.uninstallPackages.add("com.vendor.bloat");
        load();
        assertEquals(0, MainActivity.installPackages.size());
        assertEquals(0, MainActivity.uninstallPackages.size());
        assertEquals("generic : Couldn't fetch remote config file. Please make sure your device is connected the network and"
                + " supported. Using local (outdated?) config.", ShadowToast.getTextOfLatestToast());
    }

    static void load() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        new ConfigLoadTask(activity).launchKeyed(new Void[0]);
        Job job = (Job) KeyedCoroutineTask.runningJobs.get(activity.toString());
        for (long end = System.currentTimeMillis() + 20000; job.isActive() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(false, job.isActive());
    }
}
