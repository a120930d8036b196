/*
 * An IOException that carries two extra facts: whether the content was malformed, and an integer
 * data type. Static factories cover the usual combinations of these two values. The message always
 * ends with both values, whether or not a base message was given.
 */
package app.net.parse;

import app.util.TextHelper;

import java.io.IOException;

public class MalformedDataException extends IOException {
    public final boolean contentIsMalformed;
    public final int dataType;

    /**
     * Wraps a cause with the malformed flag set and data type 4.
     */
    public static MalformedDataException ofCause(String message, Exception cause) {
        return new MalformedDataException(message, cause, true, 4);
    }

    public static MalformedDataException ofRuntime(RuntimeException cause, String message) {
        return new MalformedDataException(message, cause, true, 1);
    }

    /**
     * Takes a message only: no cause, the flag false and data type 1.
     */
    public static MalformedDataException ofMessage(String cause) {
        return new MalformedDataException(cause, null, false, 1);
    }

    public MalformedDataException(String message, Exception cause, boolean contentIsMalformed, int dataType) {
        super(message, cause);
        this.contentIsMalformed = contentIsMalformed;
        this.dataType = dataType;
    }

    @Override
    public final String getMessage() {
        StringBuilder sb = new StringBuilder();
        String superMessage = super.getMessage();
        // With a null base message, the text starts directly at "{contentIsMalformed=" and has no
        // leading space.
        if (superMessage != null) {
            sb.append(superMessage);
            sb.append(" ");
        }
        sb.append("{contentIsMalformed=").append(contentIsMalformed).append(", dataType=");
        return TextHelper.appendIntString(sb, dataType, "}");
    }
}
