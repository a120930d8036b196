package app.home.tasks;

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
        BillingManager.processPurchases(list);
    }

    public static void animateSplashExit(SplashScreenViewProvider splashScreenViewProvider) {
        AppUtils.checkParameterNotNull("splashScreenViewProvider", splashScreenViewProvider);
        splashScreenViewProvider.getView().animate().withEndAction(splashScreenViewProvider::remove).setInterpolator(new AccelerateInterpolator()).scaleX(0.5f)
                .scaleY(0.5f).alpha(0.0f).setDuration(300L).start();
    }

    @Override
    public void onSplashScreenExit(SplashScreenViewProvider splashScreenViewProvider) {
        animateSplashExit(splashScreenViewProvider);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        AppUtils.checkParameterNotNull("result", result);
        AppSettings.activityResultReceived.set(Boolean.TRUE);
    }
}
