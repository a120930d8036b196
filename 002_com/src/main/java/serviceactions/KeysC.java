package serviceactions;

/** A binding condition object WindowChangeDetectingService holds (keyConfig) and never reads. */
public final class KeysC {
    public static final KeysC INSTANCE = new KeysC();
}
