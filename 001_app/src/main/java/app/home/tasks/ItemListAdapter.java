package app.home.tasks;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.PresenterSelector;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import app.reflect.AppUtils;

import java.util.ArrayList;
import java.util.List;

/** A leanback ObjectAdapter over a list that is replaced as a whole: the difference is computed off the main thread. */
public abstract class ItemListAdapter extends ObjectAdapter implements ListUpdateCallback {
    public final AsyncListDiffer differ;
    public ArrayList items;
    // the list last submitted is still being compared off the main thread: it is not shown yet, and not to be changed
    public boolean diffPending;

    public ItemListAdapter(PresenterSelector presenterSelector, DiffUtil.ItemCallback comparator) {
        super(presenterSelector);
        AppUtils.checkParameterNotNull("presenterSelector", presenterSelector);
        this.items = new ArrayList();
        // This adapter receives the differ's updates, so each computed difference reaches leanback
        // as range notifications.
        this.differ = new AsyncListDiffer(this, new AsyncDifferConfig.Builder(comparator).build());
    }

    @Override
    public final Object get(int i) {
        List currentList = this.differ.getCurrentList();
        AppUtils.checkNotNullWithName("getCurrentList(...)", currentList);
        // An index outside the shown list yields null instead of throwing.
        if (i < 0 || i >= currentList.size()) {
            return null;
        }
        return currentList.get(i);
    }

    @Override
    public final void onChanged(int i, int count, Object obj) {
        notifyItemRangeChanged(i, count, obj);
    }

    @Override
    public final int size() {
        return this.differ.getCurrentList().size();
    }

    @Override
    public final void onRemoved(int i, int count) {
        notifyItemRangeRemoved(i, count);
    }

    @Override
    public final void onMoved(int from, int to) {
        notifyItemMoved(from, to);
    }

    public final List getCurrentList() {
        return this.differ.getCurrentList();
    }

    // the current list is the last one submitted: moving in it moves what is shown (while that list is still being
    // compared, the move goes into a new list that is submitted after it)
    public final void moveItem(int from, int to) {
        // Indexes are checked against the last submitted list, which can differ from the shown one
        // while a diff is pending.
        if (from == to || from < 0 || from >= this.items.size() || to < 0 || to >= this.items.size()) {
            return;
        }
        if (this.diffPending) {
            ArrayList moved = new ArrayList(this.items);
            // Removing first shifts later items, so moving 0 to 2 in [a,b,c,d] gives [b,c,a,d].
            moved.add(to, moved.remove(from));
            submitList(moved, null);
            return;
        }
        ArrayList list = this.items;
        // No diff runs on this path, so the move has to be reported here.
        list.add(to, list.remove(from));
        notifyItemMoved(from, to);
    }

    public final void submitList(List itemList, Runnable runnable) {
        AppUtils.checkParameterNotNull("itemList", itemList);
        // The copy keeps the caller's later changes out of the list being compared.
        this.items = new ArrayList(itemList);
        // Compute the difference off the main thread.
        this.diffPending = true;
        // The flag clears once the differ commits this list, before the caller's runnable runs.
        this.differ.submitList(this.items, () -> {
            this.diffPending = false;
            if (runnable != null) {
                runnable.run();
            }
        });
    }

    @Override
    public final void onInserted(int i, int count) {
        notifyItemRangeInserted(i, count);
    }
}
