package serviceactions;

import accessibility.ServiceCallback;

import com.zaldatra.projengmenu.services.WindowChangeDetectingService;

/** WindowChangeDetectingService's key actions 0-4 (RIGHT, F1, HDMI 3, F3, MENU held): ServiceCallback kinds. */
public final class HotkeyCallback extends ServiceCallback {
    private static final int[] KINDS = {4, 9, 11, 11, 0};

    public HotkeyCallback(WindowChangeDetectingService service, int kind) {
        super(service, KINDS[kind]);
    }
}
