/*
 * Declares factories that say whether they handle a track format, rank themselves for it, and
 * build its codec.
 */
package app.codec;

import app.net.parse.TrackFormat;
import app.support.Variant;

public interface ModelFactory {
    public static final Variant registry = new Variant(3);

    StreamCodec create(TrackFormat format);

    boolean handles(TrackFormat format);

    int priority(TrackFormat format);
}
