/*
 * Codec contract that decodes a byte range into a result sink, opens one as a sample table, and
 * releases.
 */
package app.codec;

import app.sinks.ResultSink;

public interface StreamCodec {
    void decodeInto(byte[] bArr, int i, int i2, ParseOptions options, ResultSink sink);

    SampleTable open(byte[] bArr, int i, int i2);

    void release();
}
