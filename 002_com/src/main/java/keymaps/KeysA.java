package keymaps;

import providers.CardProvider;

/** Conditions of WindowChangeDetectingService's key bindings (providers.CardProvider kinds: 14/20 always, 16 DOWN and
 *  19 CENTER only on a TV input). */
public final class KeysA {
    public static final CardProvider UNBOUND = new CardProvider(14);
    public static final CardProvider MENU_DOUBLE_PRESS = new CardProvider(14);
    public static final CardProvider DPAD_DOWN = new CardProvider(16);
    public static final CardProvider DPAD_CENTER = new CardProvider(19);
    public static final CardProvider HDMI_2 = new CardProvider(20);
}
