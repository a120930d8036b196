package com.zaldatra.projengmenu.services;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import A2.EventSender;

import app.billing.LaunchScope;
import app.billing.LauncherUtils;

import com.zaldatra.projengmenu.PTApplication;
import com.zaldatra.projengmenu.RunApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 5: an app installed afterwards shows in the home's app list once PACKAGE_ADDED comes; the own update is reported too. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PTApplication.class)
public class PackageChangedTest {

    @Test
    public void packageEventsRefreshTheAppList() {
        PTApplication app = (PTApplication) RuntimeEnvironment.getApplication();
        // the app lists cached by an earlier test in this JVM are read anew
        LauncherUtils.INSTANCE.setIconsLoaded(false);
        RunApp.installApps(app, "org.videolan.vlc/VLC");
        assertEquals(1, LauncherUtils.getLauncherActivities(LaunchScope.ONLY_TV, true).size());

        RunApp.installApps(app, "com.netflix.ninja/Netflix");
        RunApp.broadcast(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", "com.netflix.ninja", null)));
        assertEquals("com.netflix.ninja", EventSender.lastPackage);
        assertEquals(2, LauncherUtils.getLauncherActivities(LaunchScope.ONLY_TV, true).size());

        RunApp.broadcast(app, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        assertEquals(app.getPackageName(), EventSender.lastPackage);
    }
}
