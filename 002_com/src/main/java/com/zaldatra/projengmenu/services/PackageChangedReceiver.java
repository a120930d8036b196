package com.zaldatra.projengmenu.services;

import A2.EventSender;

import A7.Checks;

import G8.AppEvents;

import I7.Strings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zaldatra.projengmenu.ui.home.MainFragment;

import l6.PluginHolder;
import l6.Wallpapers;
import l6.Settings;

import m7.Plugin;

public final class PackageChangedReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String str;
        Checks.notNull("context", context);
        Checks.notNull("intent", intent);
        String action = intent.getAction();
        if (action != null) {
            Uri data = intent.getData();
            if (data != null) {
                str = data.getSchemeSpecificPart();
            } else {
                str = null;
            }
            if (str == null) {
                str = "";
            }
            switch (action) {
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
                        EventSender eventSender = AppEvents.sender;
                        eventSender.getClass();
                        EventSender.send(str);
                        return;
                    }
                default:
                    return;
            }
            EventSender eventSender2 = AppEvents.sender;
            eventSender2.getClass();
            EventSender.send(str);
            if (MainFragment.X1) {
                Settings settings = Settings.instance;
                Settings.setActive(false);
            }
            if (Strings.contains(str, "tv.projectivy.plugin.wallpaperprovider", false)) {
                EventSender.send();
                Wallpapers wallpapers = Wallpapers.instance;
                wallpapers.getClass();
                Wallpapers.prepare();
                Plugin plugin = PluginHolder.plugin;
                PluginHolder.init();
                wallpapers.refresh();
            }
        }
    }
}
