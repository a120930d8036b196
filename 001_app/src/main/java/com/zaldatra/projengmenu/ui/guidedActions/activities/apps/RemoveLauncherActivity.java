/*
 * A guided screen driven by RemoveLauncherContent and tagged with ActionId 10. It holds static
 * lists of launcher package names with matching APK paths that other code can read.
 */
package com.zaldatra.projengmenu.ui.guidedActions.activities.apps;

import actions.ActionId;

import appcontent.RemoveLauncherContent;

import guided.GuidedActivity;

public final class RemoveLauncherActivity extends GuidedActivity {

    public final static ActionId ACTION_ID = new ActionId(10);

    /**
     * Kept in the same order as launcherApkPaths, so entry i of each array describes the same
     * launcher.
     */
    public static final String[] launcherPackages = { "com.google.android.leanbacklauncher" };
    public static final String[] launcherApkPaths = { "/system/priv-app/LeanbackLauncher/LeanbackLauncher.apk" };

    /**
     * Kept in the same order as tvLauncherApkPaths: the package at index i pairs with the APK path
     * at index i.
     */
    public static final String[] tvLauncherPackages = {
            "com.mitv.tvhome",
            "com.xiaomi.mitv.appstore",
            "cn.formovie.fengos.desktop"
    };

    public static final String[] tvLauncherApkPaths = {
            "/system/vendor/app/TvHome/TvHome.apk",
            "/system/vendor/app/MiTVAppStore/MiTVAppStore.apk",
            "/system/priv-app/fm-desktop/fm-desktop.apk"
    };

    public RemoveLauncherActivity() {
        super(new RemoveLauncherContent());
    }

}
