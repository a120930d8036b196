/*
 * A Serializable type with one shared instance, NO_RECEIVER, used where a callable has no
 * receiver.
 */
package app.reflect;

import java.io.Serializable;

public final class NoReceiver implements Serializable {
    public static final NoReceiver NO_RECEIVER = new NoReceiver();
}
