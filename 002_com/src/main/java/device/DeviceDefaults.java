package device;

/** Device-dependent setting defaults. */
public final class DeviceDefaults {
    /** The MENU-held input-lag shortcut: off unless set. */
    public static boolean defaultDecreaseInputLag() {
        return false;
    }
}
