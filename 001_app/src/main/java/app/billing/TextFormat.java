package app.billing;

import app.reflect.AppUtils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class TextFormat {
    public static final byte[] hexDigits;

    static {
        Charset charset = StandardCharsets.US_ASCII;
        AppUtils.checkNotNullWithName("US_ASCII", charset);
        byte[] bytes = "0123456789abcdef".getBytes(charset);
        AppUtils.checkNotNullWithName("getBytes(...)", bytes);
        hexDigits = bytes;
    }

    public static String toHex(byte[] bytes) {
        byte[] result = new byte[bytes.length * 2];
        int length = bytes.length;
        for (int i = 0; i < length; i++) {
            byte b = bytes[i];
            int index = i * 2;
            byte[] digits = hexDigits;
            result[index] = digits[(b & 0xff) >>> 4];
            result[index + 1] = digits[b & 0xf];
        }
        Charset charset = StandardCharsets.UTF_8;
        AppUtils.checkNotNullWithName("UTF_8", charset);
        return new String(result, charset);
    }
}
