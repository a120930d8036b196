package com.zaldatra.projengmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import app.billing.LaunchScope;
import app.billing.LauncherUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = PTApplication.class)
public class LauncherUtilsTest {

    @Test
    public void listsAndLaunchesAnInstalledTvApp() {
        PTApplication app = (PTApplication) RuntimeEnvironment.getApplication();
        RunApp.installApps(app, "org.videolan.vlc/VLC");

        List<ResolveInfo> tv = LauncherUtils.getLauncherActivities(LaunchScope.ONLY_TV, true);
        assertEquals(1, tv.size());
        assertEquals("VLC", LauncherUtils.getAppLabel(tv.get(0).activityInfo));
        // a leanback app is not listed among the phone apps
        assertTrue(LauncherUtils.getLauncherActivities(LaunchScope.ONLY_MOBILE, true).isEmpty());

        Intent launch = LauncherUtils.getLaunchIntent(app, "org.videolan.vlc");
        assertEquals(new ComponentName("org.videolan.vlc", "org.videolan.vlc.MainActivity"), launch.getComponent());

        assertTrue(LauncherUtils.isPackageEnabled("org.videolan.vlc"));
        assertFalse(LauncherUtils.isPackageEnabled("org.example.absent"));
    }
}
