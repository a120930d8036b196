/*
 * Orders image requests by the position of their ids in a given list.
 */
package app.home.tv;

import app.rows.ImageRequest;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class SortOrderComparator implements Comparator<ImageRequest> {
    public final ArrayList order;

    public SortOrderComparator(ArrayList arrayList) {
        order = arrayList;
    }

    // items missing from the order list sort after the listed ones
    @Override
    public final int compare(ImageRequest first, ImageRequest second) {
        List list = order;
        int indexOf = list.indexOf(first.id);
        int indexOf2 = list.indexOf(second.id);
        // With order [a, b]: a against b gives -1, a against an unlisted c gives -1, c against a
        // gives 1, and two unlisted ids give 0.
        return indexOf == -1 && indexOf2 == -1 ? 0 : indexOf != -1 ? (indexOf2 == -1 ? -1 : Integer.compare(indexOf, indexOf2)) : 1;
    }
}
