package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityWindowInfo;
import android.widget.Toast;

import com.zaldatra.projengmenu.R;
import com.zaldatra.projengmenu.services.ProjectivyAccessibilityService;

import java.util.List;

import com.zaldatra.projengmenu.displayProfiles.DisplayProfileManager;

import picture.control.TvControlBase;

import logging.Logger;
import prefs.PowerState;
import utils.Toaster;

/**
 * Timed checks of the accessibility service. Kind 0, every 4 s: the active TV input (and HDR); on a change its
 * display profile applies. Kind 1, every 60 s: the idle check: a warning a minute before the idle time, then the
 * power action. Kind 2, every 60 s: a simulated user interaction (keeps the TV from its own idle timer).
 */
public final class DelayedTask implements Runnable {
    public static int lastInput = Integer.MIN_VALUE;
    public static boolean lastHdr;
    public final ProjectivyAccessibilityService service;
    public final int kind;

    public DelayedTask(ProjectivyAccessibilityService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    /** The TV's picture control (DisplayProfileManager.tvControlLazy), none without a picture service. */
    public static TvControlBase control() {
        return (TvControlBase) DisplayProfileManager.tvControlLazy.getValue();
    }

    /** The active TV input as the picture control numbers it; none (Integer.MIN_VALUE) without one. */
    public static int sourceInput() {
        TvControlBase control = control();
        return control == null ? Integer.MIN_VALUE : control.getSourceInput();
    }

    /** Whether the active input's signal is HDR (TvControlBase.isHdrSource()). */
    public static boolean isHdr() {
        TvControlBase control = control();
        return control != null && control.isHdrSource();
    }

    /** The name of the active input ("HDMI 1"), as the picture control maps it to the app's sources. */
    public static String inputName(int value) {
        try {
            return control().getColorTemperature().label;
        } catch (Exception e) {
            return String.valueOf(value);
        }
    }

    /** The display profile chosen for the input (and for HDR or not) applies. */
    public static void applyProfile(int input, boolean hdr) {
        if (DisplayProfileManager.profiles.isEmpty()) {
            DisplayProfileManager.rps();
        }
        DisplayProfileManager.applyProfile(DisplayProfileManager.getProfileById(input, hdr));
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                int input = sourceInput();
                boolean hdr = isHdr();
                if (input != lastInput || hdr != lastHdr) {
                    Toaster.showToast("Input: " + inputName(input) + " / " + (hdr ? "HDR" : "SDR"), Toast.LENGTH_SHORT);
                    applyProfile(input, hdr);
                    lastInput = input;
                    lastHdr = hdr;
                }
                service.handler.postDelayed(this, 4000);
                break;
            }
            case 1: {
                long idle = (System.nanoTime() - ProjectivyAccessibilityService.lastInteractionTime) / 1000000;
                boolean powerOff = ProjectivyAccessibilityService.powerState == PowerState.POWER_OFF;
                if (idle > ProjectivyAccessibilityService.periodMillis) {
                    ProjectivyAccessibilityService.lastInteractionTime = System.nanoTime();
                    Toaster.showToast(service.getString(powerOff ? R.string.service_idle_shutdown : R.string.service_idle_screen_off), Toast.LENGTH_SHORT);
                    service.handler.postDelayed(service.fourthRunnable, 2000);
                } else if (idle + 60000 > ProjectivyAccessibilityService.periodMillis) {
                    Toaster.showToast(service.getString(R.string.service_idle_60s), Toast.LENGTH_LONG);
                }
                service.handler.postDelayed(this, 60000);
                break;
            }
            case 2: {
                List<AccessibilityWindowInfo> windows = service.getWindows();
                AccessibilityNodeInfo root = windows.size() > 0 ? windows.get(0).getRoot() : null;
                if (root != null) {
                    root.performAction(AccessibilityNodeInfo.ACTION_COPY);
                }
                service.handler.postDelayed(this, 60000);
                break;
            }
            default:
                break;
        }
    }
}
