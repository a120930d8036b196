package utils;

import app.billing.TextFormat;

/** Read by WindowChangeDetectingService for nothing but the class's start (as the original did): TextFormat's digits. */
public final class Buffers {
    public static final byte[] DATA = TextFormat.hexDigits;
}
