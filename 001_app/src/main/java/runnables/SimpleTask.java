package runnables;

import com.zaldatra.projengmenu.services.ProjectivyAccessibilityService;

/** Runnables of the accessibility service. Kind 6: the hotkey hint's time is up (it may show again). */
public final class SimpleTask implements Runnable {
    public final int kind;

    public SimpleTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 6) {
            ProjectivyAccessibilityService.hintShown = false;
        }
    }
}
