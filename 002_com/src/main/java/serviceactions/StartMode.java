package serviceactions;

import providers.CardProvider;

/** Conditions of WindowChangeDetectingService's key bindings (providers.CardProvider kinds 14/20: always). */
public final class StartMode {
    public static final CardProvider MENU_LONG_PRESS = new CardProvider(14);
    public static final CardProvider F3 = new CardProvider(20);
}
