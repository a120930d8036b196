package serviceactions;

import accessibility.ServiceRunnable;

import com.zaldatra.projengmenu.services.WindowChangeDetectingService;

/** WindowChangeDetectingService's runnables: 1 the idle power action (ServiceRunnable 3); 0 is held, never posted. */
public final class ResetTask extends ServiceRunnable {
    public ResetTask(WindowChangeDetectingService service, int kind) {
        super(service, kind == 1 ? 3 : -1);
    }
}
