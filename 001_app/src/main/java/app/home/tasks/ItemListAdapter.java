package app.home.tasks;

import androidx.leanback.widget.l0_2;
import androidx.leanback.widget.u0;

import app.diff.ItemComparator;
import app.differ.ChangeCallback;
import app.differ.DiffTask;
import app.differ.DifferConfigBuilder;
import app.differ.ListDiffer;
import app.marker.MarkerBase;
import app.marker.MarkerPreset;
import app.reflect.AppUtils;
import app.reflect.TypeCasts;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemListAdapter extends l0_2 implements ChangeCallback {
    public final ListDiffer differ;
    public ArrayList items;

    public ItemListAdapter(u0 presenterSelector, ItemComparator comparator) {
        AppUtils.checkParameterNotNull("presenterSelector", presenterSelector);
        super(presenterSelector);
        new ArrayList();
        new ArrayList();
        this.items = new ArrayList();
        ListDiffer listDiffer = new ListDiffer(this, new DifferConfigBuilder(comparator).build());
        listDiffer.listeners.add(this);
        this.differ = listDiffer;
    }

    @Override
    public final Object a(int i) {
        List currentList = this.differ.readOnlyList;
        AppUtils.checkNotNullWithName("getCurrentList(...)", currentList);
        if (i < 0 || i >= currentList.size()) {
            return null;
        }
        return currentList.get(i);
    }

    @Override
    public final void onChanged(int i, Object obj, int count) {
        C.d(i, obj, count);
    }

    @Override
    public final int f() {
        return this.differ.readOnlyList.size();
    }

    @Override
    public final void onRemoved(int i, int count) {
        C.f(i, count);
    }

    @Override
    public final void onMoved(int from, int to) {
        C.b(from, to);
    }

    public final void moveItem(int from, int to) {
        if (from == to || from < 0 || from >= this.items.size() || to < 0 || to >= this.items.size()) {
            return;
        }
        ArrayList list = this.items;
        list.add(to, list.remove(from));
        C.b(from, to);
    }

    public final void submitList(List itemList, Runnable runnable) {
        AppUtils.checkParameterNotNull("itemList", itemList);
        this.items = new ArrayList(itemList);
        ArrayList newItems = this.items;
        if ((newItems instanceof MarkerBase) && !(newItems instanceof MarkerPreset)) {
            TypeCasts.throwCastException("kotlin.collections.MutableList", newItems);
            throw null;
        }
        ListDiffer listDiffer = this.differ;
        int generation = listDiffer.generation + 1;
        listDiffer.generation = generation;
        List previous = listDiffer.list;
        if (newItems == previous) {
            if (runnable != null) {
                runnable.run();
            }
            return;
        }
        List current = listDiffer.readOnlyList;
        if (previous == null) {
            listDiffer.list = newItems;
            listDiffer.readOnlyList = DesugarCollections.unmodifiableList(newItems);
            listDiffer.callback.onInserted(0, newItems.size());
            listDiffer.onListChanged(current, runnable);
            return;
        }
        // Compute the difference off the main thread.
        listDiffer.config.getBackgroundExecutor().execute(new DiffTask(listDiffer, previous, newItems, generation, runnable));
    }

    @Override
    public final void onInserted(int i, int count) {
        C.e(i, count);
    }
}
