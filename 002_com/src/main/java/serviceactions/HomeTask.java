package serviceactions;

import accessibility.ServiceRunnable;

import com.zaldatra.projengmenu.services.WindowChangeDetectingService;

/** WindowChangeDetectingService's runnables: 0 go to this launcher, 1 the daily scheduled action (ServiceRunnable 0, 5). */
public final class HomeTask extends ServiceRunnable {
    public HomeTask(WindowChangeDetectingService service, int kind) {
        super(service, kind == 0 ? 0 : 5);
    }
}
