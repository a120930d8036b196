package accessibility;

import android.accessibilityservice.AccessibilityService;
import android.os.Build;

import billing.BillingState;

import com.zaldatra.projengmenu.services.ProjectivyAccessibilityService;

import prefs.PowerState;

/**
 * Runnables of the accessibility service. Kind 0: go to this launcher; 3: the idle power action; 5: the daily
 * scheduled power action, then again the next day. The power action: screen off (API 28+) or the power dialog,
 * confirmed at once (direct power-off) only with the premium purchase, as performHomeAction does.
 */
public final class ServiceRunnable implements Runnable {
    public final ProjectivyAccessibilityService service;
    public final int kind;

    public ServiceRunnable(ProjectivyAccessibilityService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                service.launchHome(service.secondaryIntent);
                break;
            case 3:
                powerAction(service);
                break;
            case 5:
                powerAction(service);
                service.handler.postDelayed(this, 24 * 60 * 60 * 1000L);
                break;
            default:
                break;
        }
    }

    public static void powerAction(ProjectivyAccessibilityService service) {
        if (ProjectivyAccessibilityService.powerState == PowerState.SCREEN_OFF && Build.VERSION.SDK_INT >= 28) {
            service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN);
        } else {
            service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_POWER_DIALOG);
            if (BillingState.billingReady) {
                service.performGlobalAction(20);
            }
        }
    }
}
