package com.zaldatra.projengmenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import t9.TimeUtils;
import va.BackgroundTask;
import va.ShellUtils;

import y9.MessageToaster;
import y9.TaskRegistry;

public class StartUpBootReceiver extends BroadcastReceiver {

    public static final int NONE = 0;

    public StartUpBootReceiver(){
        Log.e("StartUpBootReceiver", "Init");
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(action != null && action.equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED))
            Log.e("StartUpBootReceiver", "Boot completed " +intent.getAction());
    }



    public static boolean launchTask(Context context, int taskId){
        Class<?> task = TaskRegistry.getTaskClass(taskId);
        switch (taskId){

            case StartUpBootReceiver.NONE: {
                return false;
            }

            default: {
                new TimeUtils(0, null, null, 0, 0, task).execute(context, null, null);
                return true;
            }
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
                    result &= ShellUtils.runCommand("echo 2160p60hz > /sys/class/display/mode", true);
                    break;
                case "rainman":
                    result &= ShellUtils.runCommand("echo 1080p60hz > /sys/class/display/mode", true);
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
