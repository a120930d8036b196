package accessibility;

import android.accessibilityservice.AccessibilityService;
import android.os.Build;

import billing.BillingState;

import com.zaldatra.projengmenu.services.ProjectivyAccessibilityService;
import com.zaldatra.projengmenu.services.WindowChangeDetectingService;

import prefs.PowerState;

/**
 * Runnables of the accessibility services. Kind 0: go to this launcher; 3: the idle power action; 5: the daily
 * scheduled power action, then again the next day. The power action: screen off (API 28+) or the power dialog,
 * confirmed at once (direct power-off) only with the premium purchase, as performHomeAction does.
 */
public class ServiceRunnable implements Runnable {
    public final ProjectivyAccessibilityService service;
    public final WindowChangeDetectingService windowService;
    public final int kind;

    public ServiceRunnable(ProjectivyAccessibilityService service, int kind) {
        this.service = service;
        this.windowService = null;
        this.kind = kind;
    }

    public ServiceRunnable(WindowChangeDetectingService windowService, int kind) {
        this.service = null;
        this.windowService = windowService;
        this.kind = kind;
    }

    @Override
    public final void run() {
        AccessibilityService svc = service != null ? service : windowService;
        // WindowChangeDetectingService's idle action setting: 0 power off, else screen off
        PowerState state = service != null ? ProjectivyAccessibilityService.powerState
                : WindowChangeDetectingService.idleSelectionAction == 0 ? PowerState.POWER_OFF : PowerState.SCREEN_OFF;
        switch (kind) {
            case 0:
                if (service != null) {
                    service.launchHome(service.secondaryIntent);
                } else {
                    windowService.startFromHome(windowService.homeIntent);
                }
                break;
            case 3:
                powerAction(svc, state);
                break;
            case 5:
                powerAction(svc, state);
                (service != null ? service.handler : windowService.handler).postDelayed(this, 24 * 60 * 60 * 1000L);
                break;
            default:
                break;
        }
    }

    public static void powerAction(AccessibilityService service, PowerState state) {
        if (state == PowerState.SCREEN_OFF && Build.VERSION.SDK_INT >= 28) {
            service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN);
        } else {
            service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_POWER_DIALOG);
            if (BillingState.billingReady) {
                service.performGlobalAction(20);
            }
        }
    }
}
