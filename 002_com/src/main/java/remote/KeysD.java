package remote;

import providers.CardProvider;

/** Conditions of WindowChangeDetectingService's key bindings (providers.CardProvider kinds: 20 always, 18 RIGHT only
 *  on a TV input). */
public final class KeysD {
    public static final CardProvider DPAD_RIGHT = new CardProvider(18);
    public static final CardProvider F1 = new CardProvider(20);
    public static final CardProvider HDMI_3 = new CardProvider(20);
}
