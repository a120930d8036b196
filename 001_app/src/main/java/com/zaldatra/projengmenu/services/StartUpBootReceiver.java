/*
 * Handles a broadcast by comparing its action with the boot-completed action. A null intent gives
 * a null action instead of a crash.
 */
package com.zaldatra.projengmenu.services;

import app.reflect.AppUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class StartUpBootReceiver extends BroadcastReceiver {
    public static long bootRequestTime = 0;
    public static final int defaultFlag;

    static {
        defaultFlag = 0;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        AppUtils.areEqual(intent != null ? intent.getAction() : null, "android.intent.action.BOOT_COMPLETED");
    }
}
