package utils;

import app.billing.TextFormat;

/** TextFormat's hex digits. WindowChangeDetectingService.translate reads them without using them (it loads TextFormat). */
public final class Buffers {
    public static final byte[] DATA = TextFormat.hexDigits;
}
