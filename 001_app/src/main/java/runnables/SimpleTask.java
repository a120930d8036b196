package runnables;

import com.zaldatra.projengmenu.services.ProjectivyAccessibilityService;
import com.zaldatra.projengmenu.services.WindowChangeDetectingService;

/**
 * Runnables of the accessibility services. Kind 4: the Play Store is left: the CTS property back to 0; 5: the upgrade
 * app is left: the OTA address looked up in its log; 6: the hotkey hint's time is up (it may show again).
 */
public class SimpleTask implements Runnable {
    public final int kind;

    public SimpleTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 4) {
            new WindowChangeDetectingService.CtsPropTask().execute(new Boolean[]{Boolean.FALSE});
            WindowChangeDetectingService.gplayProp = false;
        } else if (kind == 5) {
            new WindowChangeDetectingService.OtaUrlTask().execute(new String[]{"*", "http"});
        } else if (kind == 6) {
            ProjectivyAccessibilityService.hintShown = false;
            WindowChangeDetectingService.doubleTapHelpVisible = false;
        }
    }
}
