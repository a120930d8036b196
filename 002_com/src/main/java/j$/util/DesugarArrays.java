/*
 * Builds a Stream over an array from a spliterator covering indices 0 to array.length.
 */
package j$.util;

import j$.util.stream.Stream;
import j$.util.stream.y0_2;

public final class DesugarArrays {
    public static <T> Stream<T> stream(T[] array) {
        return y0_2.H0(Spliterators.m(array, 0, array.length), false);
    }
}
