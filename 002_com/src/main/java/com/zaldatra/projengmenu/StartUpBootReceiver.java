package com.zaldatra.projengmenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import app.billing.RootShell;
import app.home.tasks.AutoStart;
import app.home.tv.TvInputHelper;
import app.home.tv.TvSource;

import core.MessageToaster;

import utils.BackgroundTask;

public class StartUpBootReceiver extends BroadcastReceiver {

    public static final int NONE = 0;
    // read (for nothing) by WindowChangeDetectingService
    public static int bootState = NONE;
    public static long bootRequestTime = 0;

    public StartUpBootReceiver(){
        Log.e("StartUpBootReceiver", "Init");
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(action != null && action.equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED))
            Log.e("StartUpBootReceiver", "Boot completed " +intent.getAction());
        else
            return;
        bootRequestTime = System.currentTimeMillis();
        startUp(context);
    }

    /** The start-up work after boot: the display mode reset on the products that need it, then the app or input to
     *  start at boot (AutoStart, once). Also run by the accessibility service when it connects soon after boot. */
    public static boolean startUp(Context context) {
        String product = Build.PRODUCT.toLowerCase();
        if (product.equals("batman") || product.equals("rainman")) {
            new ResolutionResetTask().launchKeyed(Boolean.TRUE);
        }
        return AutoStart.launch(context, true);
    }



    public static boolean launchTask(Context context, int taskId){
        switch (taskId){

            case StartUpBootReceiver.NONE: {
                return false;
            }

            default: {
                // the input of that source value (1-4: HDMI 1-4, 5: AV)
                for (TvSource source : TvSource.values()) {
                    if (source.value == taskId) {
                        return TvInputHelper.launchSource(context, source);
                    }
                }
                return false;
            }
        }
    }

    /** An input by its source value, as WindowChangeDetectingService starts it: launchTask. */
    public static boolean startInput(Context context, int taskId) {
        return launchTask(context, taskId);
    }

    /** The display mode reset as WindowChangeDetectingService names it: ResolutionResetTask. */
    public static final class DisplayModeTask {
        public final void execute(Boolean[] params) {
            new ResolutionResetTask().launchKeyed((Object[]) params);
        }
    }

    public static final class ResolutionResetTask extends BackgroundTask {

        public ResolutionResetTask() {
            super(false);
        }

        @Override
        public final Object doInBackground(Object[] params) {
            boolean result = true;

            switch (Build.PRODUCT.toLowerCase()) {
                case "batman":
                    result &= RootShell.runCommand("echo 2160p60hz > /sys/class/display/mode", true);
                    break;
                case "rainman":
                    result &= RootShell.runCommand("echo 1080p60hz > /sys/class/display/mode", true);
                    break;
                default:
                    break;
            }

            return result ? 1 : 0;
        }

        @Override
        public final void onPostExecute(Object param) {
            int result = (int) param;

            String message = getString(result == 1 ? R.string.service_device_resolution_reset : R.string.service_device_resolution_reset_error);
            MessageToaster.getInstance().show(message, Toast.LENGTH_LONG);
        }
    }
}
