package app.home.tasks;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import app.home.tv.AppSettings;

import com.zaldatra.projengmenu.StartUpBootReceiver;

/**
 * Starts the app (or input) chosen in the setting "key_autostart" ("0": none, a number: an input, else a package), as
 * WindowChangeDetectingService does at boot. {@code atStart}: the home's own start, which starts it only once per
 * process and only soon after boot; otherwise (screen back on) every time. Returns whether something was started.
 */
public final class AutoStart {
    public static boolean startedAtStart;

    public static boolean launch(Context context, boolean atStart) {
        if (atStart) {
            if (startedAtStart || SystemClock.elapsedRealtime() > 90000L) {
                return false;
            }
            startedAtStart = true;
        }
        String autostart = AppSettings.startAtBootTarget.get();
        if (autostart.equals("0")) {
            return false;
        }
        try {
            // an input (StartUpBootReceiver.launchTask)
            return StartUpBootReceiver.launchTask(context, Integer.parseInt(autostart));
        } catch (NumberFormatException e) {
            PackageManager packageManager = context.getPackageManager();
            Intent launchIntent = packageManager.getLeanbackLaunchIntentForPackage(autostart);
            if (launchIntent == null) {
                launchIntent = packageManager.getLaunchIntentForPackage(autostart);
            }
            if (launchIntent != null) {
                try {
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launchIntent);
                    return true;
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        return false;
    }
}
