package com.zaldatra.projengmenu.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import unnamed.SidePanelActivity;

/**
 * SettingsActivity — closes itself when the MENU key is released.
 *
 * <p>Both {@code onKeyDown} and {@code onKeyUp} are overridden, intercepting {@code KEYCODE_MENU}
 * and delegating all other keys to {@code super}:
 * <ul>
 *   <li>{@code onKeyDown(82, event)} — when {@code event} is non-null, calls
 *       {@code event.startTracking()} and returns {@code true} without passing to {@code super}.
 *       Non-82 keys forward to super.</li>
 *   <li>{@code onKeyUp(82, event)} — when {@code event} is non-null AND flags do NOT contain
 *       {@code FLAG_CANCELED_LONG_PRESS} (0x100), calls {@code this.finish()} and returns
 *       {@code true}. Otherwise the super handler receives the call.</li>
 * </ul>
 */
public final class SettingsActivity extends SidePanelActivity {

    // ═══════════════════════════════════════════════════════════════════════
    // Static fields
    // ═══════════════════════════════════════════════════════════════════════

    public static final int zeroValue = 0;

    /** Opens the settings on their main screen. */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    // ═══════════════════════════════════════════════════════════════════════
    // Key event handlers
    // ═══════════════════════════════════════════════════════════════════════

    /**
     * Called when a hardware or on-screen key is pressed.
     * <p>For {@code KEYCODE_MENU} (82): calls {@code event.startTracking()} if event is non-null,
     * then returns {@code true} without calling super. For all other keys: super is always called.
     *
     * @param keyCode the key code from {@link android.view.KeyEvent}
     * @param event   the key event descriptor (nullable)
     * @return always {@code true} when keyCode == 82; otherwise result from super
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (event != null) {
                event.startTracking();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called when a hardware or on-screen key is released.
     * <p>For {@code KEYCODE_MENU} (82): if event is non-null and flags do NOT contain
     * {@code FLAG_CANCELED_LONG_PRESS} (0x100), calls {@code finish()} and returns {@code true}.
     * Otherwise super is called.
     * For non-82 keys: super is always called.
     *
     * @param keyCode the key code from {@link android.view.KeyEvent}
     * @param event   the key event descriptor (nullable)
     * @return {@code true} when MENU key consumed by finish(); otherwise result from super
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (event != null && (event.getFlags() & KeyEvent.FLAG_CANCELED_LONG_PRESS) == 0
                && keyCode == KeyEvent.KEYCODE_MENU) {
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
