/*
 * Reacts to package install, update, change and removal broadcasts by reporting the affected
 * package name through EventSender. For the five system package actions it takes the name from the
 * intent's data URI, resets the wallpaper state when MainFragment.X1 is set, and sends a further
 * parameterless event when the name contains the checked plugin id. An update of this app itself
 * reports only its own package name, and other actions are ignored.
 */
package com.zaldatra.projengmenu.services;

import A2.EventSender;

import app.reflect.AppUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zaldatra.projengmenu.ui.home.MainFragment;

import core.WallpaperController;

import wallpaper.WallpaperState;

public final class PackageChangedReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String str;
        AppUtils.checkParameterNotNull("context", context);
        AppUtils.checkParameterNotNull("intent", intent);
        String action = intent.getAction();
        if (action != null) {
            Uri data = intent.getData();
            if (data != null) {
                // For a URI such as "package:com.example.app" the scheme-specific part is
                // "com.example.app".
                str = data.getSchemeSpecificPart();
            } else {
                str = null;
            }
            // The empty-string fallback keeps the later send and contains calls off null when the
            // intent carries no data.
            if (str == null) {
                str = "";
            }
            switch (action) {
                // These five system actions all break out to the shared handling after the switch.
                case "android.intent.action.PACKAGE_REPLACED":
                    break;
                case "android.intent.action.PACKAGE_CHANGED":
                    break;
                case "android.intent.action.PACKAGE_REMOVED":
                    break;
                case "android.intent.action.PACKAGE_ADDED":
                    break;
                case "android.intent.action.PACKAGE_FULLY_REMOVED":
                    break;
                case "android.intent.action.MY_PACKAGE_REPLACED":
                    {
                        // Own package updated: only report the event
                        str = context.getPackageName();
                        EventSender.send(str);
                        return;
                    }
                default:
                    // Unrecognised actions return without sending anything.
                    return;
            }
            EventSender.send(str);
            if (MainFragment.X1) {
                WallpaperController.setWallpaperState(new WallpaperState(false));
            }
            // This is a substring match, so any package whose name merely contains the id also
            // triggers the extra event.
            if (str.contains("tv.projectivy.plugin.wallpaperprovider")) {
                EventSender.send();
            }
        }
    }
}
