package serviceactions;

import accessibility.ServiceCallback;

import com.zaldatra.projengmenu.services.WindowChangeDetectingService;

/** WindowChangeDetectingService's key actions 0-4 (DOWN, CENTER, VOICE_ASSIST, HDMI 2, MENU twice): ServiceCallback kinds. */
public final class HotkeyAction extends ServiceCallback {
    private static final int[] KINDS = {2, 6, 14, 10, 16};

    public HotkeyAction(WindowChangeDetectingService service, int kind) {
        super(service, KINDS[kind]);
    }
}
