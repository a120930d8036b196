package hotkeys;

import providers.CardProvider;

/** Conditions of WindowChangeDetectingService's key bindings (providers.CardProvider kinds: 14/20 always, 15 UP and
 *  17 LEFT only on a TV input). */
public final class KeysB {
    public static final CardProvider VOICE_ASSIST = new CardProvider(14);
    public static final CardProvider DPAD_UP = new CardProvider(15);
    public static final CardProvider DPAD_LEFT = new CardProvider(17);
    public static final CardProvider HOME = new CardProvider(20);
    public static final CardProvider HDMI_1 = new CardProvider(20);
    public static final CardProvider F2 = new CardProvider(20);
}
