/*
 * Serves several callback roles from one class: it animates the splash screen away on exit,
 * records in AppSettings that an activity result came back, passes purchase lists to
 * BillingManager, and reports the app's target or minimum SDK version. The kind given at
 * construction only changes what c returns; both callbacks ignore it.
 */
package app.home.tasks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.view.animation.AccelerateInterpolator;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.splashscreen.SplashScreen;
import androidx.core.splashscreen.SplashScreenViewProvider;

import app.billing.BillingManager;
import app.home.tv.AppSettings;
import app.reflect.AppUtils;

import java.util.List;

public final class MultiCallback implements ActivityResultCallback<ActivityResult>, SplashScreen.OnExitAnimationListener {
    public final int kind;

    public MultiCallback(int i) {
        this.kind = i;
    }

    public static void processPurchases(List list) {
        BillingManager billingManager = BillingManager.INSTANCE;
        BillingManager.processPurchases(list);
    }

    public static void animateSplashExit(SplashScreenViewProvider splashScreenViewProvider) {
        AppUtils.checkParameterNotNull("splashScreenViewProvider", splashScreenViewProvider);
        // Shrinks the splash view to half size while fading it out over 300 ms, speeding up toward
        // the end; remove runs as the end action, so the view is detached only after the animation
        // finishes.
        splashScreenViewProvider.getView().animate().withEndAction(splashScreenViewProvider::remove).setInterpolator(new AccelerateInterpolator()).scaleX(0.5f)
                .scaleY(0.5f).alpha(0.0f).setDuration(300L).start();
    }

    // the app's target (kind 27) or minimum SDK version, as text
    public String c(Context context) {
        switch (this.kind) {
            case 27:
                {
                    ApplicationInfo applicationInfo = context.getApplicationInfo();
                    return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
                }
            default:
                {
                    ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                    // ApplicationInfo has minSdkVersion only from API 24 (N), so older devices get
                    // an empty string.
                    return (applicationInfo2 != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? String.valueOf(applicationInfo2.minSdkVersion) : "";
                }
        }
    }

    @Override
    public void onSplashScreenExit(SplashScreenViewProvider splashScreenViewProvider) {
        animateSplashExit(splashScreenViewProvider);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        AppUtils.checkParameterNotNull("result", result);
        // The result's code and data are not read; any returned result just sets the flag.
        AppSettings.activityResultReceived.set(Boolean.TRUE);
    }
}
