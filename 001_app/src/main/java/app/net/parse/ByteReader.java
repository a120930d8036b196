/*
 * Declares one read method that takes a byte array, an offset and an upper bound on the count.
 */
package app.net.parse;

public interface ByteReader {
    int read(final byte[] bytes, final int off, final int atMost);
}
