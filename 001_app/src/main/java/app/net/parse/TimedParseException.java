/*
 * An abstract checked exception that keeps an error code and a time in microseconds beside its
 * message and cause.
 */
package app.net.parse;

import support.FieldKeys;

import common.IntLists;

public abstract class TimedParseException extends Exception {
    public final int errorCode;
    public final long timeUs;

    public TimedParseException(final String cause, final Throwable exception, final int errorCode, final long timeUs) {
        super(cause, exception);
        this.errorCode = errorCode;
        this.timeUs = timeUs;
    }

    static {
        // Runs once when the class loads, and both results are discarded.
        IntLists.listOf(0, 1, 2, 3, 4);
        FieldKeys.forIndex(5);
    }
}
