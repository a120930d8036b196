package home;

/** How a key is pressed for a binding of ActionRouter: on the key-down, a short press, held (long), pressed twice. */
public enum ActionScope {
    DOWN(1),
    PRESS(2),
    LONG_PRESS(3),
    ALTERNATE_PRESS(4);

    public final int value;

    ActionScope(int value) {
        this.value = value;
    }
}
