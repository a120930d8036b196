/*
 * Declares a table read by int index or long key: entry count, index lookup, items and per-index
 * long values.
 */
package app.codec;

import java.util.List;

public interface SampleTable {
    int count();

    int findIndex(long j);

    List itemsAt(long j);

    long timestampAt(int i);
}
