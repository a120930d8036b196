package serviceactions;

import accessibility.ServiceCallback;

import com.zaldatra.projengmenu.services.WindowChangeDetectingService;

/** WindowChangeDetectingService's key actions 0-5 (LEFT, HOME, HDMI 1, F2, UNKNOWN, UP): ServiceCallback kinds. */
public final class HotkeyHandler extends ServiceCallback {
    private static final int[] KINDS = {3, 7, 9, 10, 15, 1};

    public HotkeyHandler(WindowChangeDetectingService service, int kind) {
        super(service, KINDS[kind]);
    }
}
