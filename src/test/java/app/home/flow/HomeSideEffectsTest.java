package app.home.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;

import app.home.tasks.FlowCollectTask;
import app.home.tv.AppSettings;

import com.zaldatra.projengmenu.ui.home.MainActivity;

import coroutines.CoroutineLauncher;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeSideEffectsTest {
    @Test
    public void screenOnReachesEventReceiverWhichStartsTheAutostartApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo vlc = new PackageInfo();
        vlc.packageName = "org.videolan.vlc";
        shadowOf(app.getPackageManager()).installPackage(vlc);
        ComponentName player = new ComponentName("org.videolan.vlc", "org.videolan.vlc.StartActivity");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(player);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(player, launcher);
        AppSettings.screenOnOption.set(true);
        AppSettings.startAtBootTarget.set("org.videolan.vlc");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        Job job = CoroutineLauncher.launch(CoroutineLauncher.scopeOf(Dispatchers.getIO()), null, new FlowCollectTask(activity, null), 3);
        Intent started = null;
        boolean sent = false;
        for (long end = System.currentTimeMillis() + 10000; started == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
            if (!sent && shadowOf(app).getRegisteredReceivers().stream().anyMatch(r -> r.getIntentFilter().hasAction(Intent.ACTION_SCREEN_ON))) { // the flow is collected: screen on
                app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
                sent = true;
            }
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        job.cancel(null);
        assertNotNull(started);
        assertEquals(player, started.getComponent());
    }
}
