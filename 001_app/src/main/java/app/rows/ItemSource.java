/*
 * Turns items from one of several optional sources into a list by chaining sequence wrappers, with
 * subclasses supplying how an item is keyed and turned into a request. isAccepted filters items by
 * their integer key against optional exclude and include lists. collectItems uses the first
 * non-null of sourceCollection and sourceList and passes it through further step and selector
 * stages. If neither is set, it uses fallbackList with a single filter, or an empty sequence if
 * that is also null, and then copies every element into a new ArrayList.
 */
package app.rows;

import app.common.ListSequence;
import app.common.SequenceUtils;
import app.sequence.FilteredSequence;
import app.sequence.ItemSelector;
import app.sequence.MappedSequence;
import app.sequence.Sequence;
import app.sequence.SequenceFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class ItemSource {
    public ArrayList excludeKeys;
    public List includeKeys;
    public int itemCount;
    public List sourceList;
    public Collection sourceCollection;
    public List fallbackList;

    public Object getSecondaryKey(Object item) {
        return null;
    }

    /**
     * Exclusion wins: a key in excludeKeys rejects the item even if includeKeys also holds it. A
     * null includeKeys accepts every key that is not excluded, while an empty one accepts none.
     * The int key is boxed to Integer for contains, so the lists match only Integer elements.
     */
    public boolean isAccepted(Object item) {
        int key = this.keyOf(item);
        List excluded = this.excludeKeys;
        if (excluded == null || !excluded.contains(key)) {
            List included = this.includeKeys;
            if (included == null || included.contains(key)) {
                return true;
            }
        }

        return false;
    }

    public final ArrayList collectItems() {
        Collection collection = this.sourceCollection;
        Sequence sequence;
        // sourceCollection takes priority over sourceList, and only the list path gets the step-0
        // mapping and the selector-3 filter before the shared stages.
        if (collection != null) {
            sequence = SequenceUtils.asSequence(collection);
        } else {
            List list = this.sourceList;
            if (list != null) {
                ListSequence listSequence = SequenceUtils.asSequence(list);
                sequence = new MappedSequence(listSequence, new ItemSourceStep(this, 0));
                sequence = new FilteredSequence(sequence, false, new ItemSelector(3));
            } else {
                sequence = null;
            }
        }

        if (sequence != null) {
            sequence = new FilteredSequence(sequence, true, new ItemSourceStep(this, 1));
            sequence = new MappedSequence(sequence, new ItemSourceStep(this, 2));
            sequence = new FilteredSequence(sequence, true, new ItemSelector(8));
        } else {
            // With neither primary source set, fallbackList gets only the step-3 filter and skips
            // the later stages; with no source at all the result is an empty list.
            List fallback = this.fallbackList;
            if (fallback != null) {
                ListSequence fallbackSequence = SequenceUtils.asSequence(fallback);
                sequence = new FilteredSequence(fallbackSequence, true, new ItemSourceStep(this, 3));
            } else {
                sequence = SequenceFactory.sequenceOf(new ImageRequest[0]);
            }
        }

        // Draining the iterator copies every element that survives the stages into a fresh list,
        // so each call reflects the fields as they are at call time.
        ArrayList result = new ArrayList();
        Iterator iterator = sequence.iterator();

        while(iterator.hasNext()) {
            result.add(iterator.next());
        }

        return result;
    }

    public abstract ImageRequest createAction(Object item);

    public abstract int keyOf(Object item);
}
