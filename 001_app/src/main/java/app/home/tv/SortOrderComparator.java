package app.home.tv;

import app.functions.Combiner;
import intrinsics.Checks;
import app.rows.ImageRequest;

import java.util.ArrayList;
import java.util.List;

public final class SortOrderComparator implements Combiner {
    public final ArrayList order;

    public SortOrderComparator(ArrayList arrayList) {
        order = arrayList;
    }

    // items missing from the order list sort after the listed ones
    @Override
    public final Object combine(Object o, Object o1) {
        ImageRequest first = (ImageRequest) o;
        ImageRequest second = (ImageRequest) o1;
        List list = order;
        int indexOf = list.indexOf(first.id);
        int indexOf2 = list.indexOf(second.id);
        return indexOf == -1 && indexOf2 == -1 ? 0 : indexOf != -1 ? (indexOf2 == -1 ? 1 : Checks.compare(indexOf, indexOf2)) : -1;
    }
}
