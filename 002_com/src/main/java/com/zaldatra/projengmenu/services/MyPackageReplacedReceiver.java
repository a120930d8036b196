package com.zaldatra.projengmenu.services;

import A2.EventSender;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyPackageReplacedReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // this app was updated: as PackageChangedReceiver does for it
        EventSender.send(context.getPackageName());
    }
}
