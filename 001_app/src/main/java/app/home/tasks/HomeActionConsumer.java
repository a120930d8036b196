/*
 * Consumer serving MainFragment's home rows, with two behaviors chosen by kind. Kind 0 accepts a
 * ChannelRow. When the row is visible with actions, it finds or creates the fragment's
 * ActionItemAdapter and CategoryRow for that row id in two SparseArrays, submits the row's
 * actions, and appends the row to the ArrayList held in second. Otherwise it drops both cached
 * entries. Any other kind hands first and second, as a ChannelRow and an ImageRequest, to
 * handleItem on the accepted object.
 */
package app.home.tasks;

import android.util.SparseArray;

import androidx.leanback.widget.ListRow;

import app.category.CategoryHeader;
import app.home.tv.FragmentHost;
import app.listrow.CategoryRow;
import app.reflect.AppUtils;
import app.rows.ChannelRow;
import app.rows.ImageRequest;
import app.selection.CardPresenterSelector;

import com.zaldatra.projengmenu.ui.home.MainFragment;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class HomeActionConsumer implements Consumer {
    /**
     * Selects the branch in accept; first and second are cast according to kind, so their types
     * must match it.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public HomeActionConsumer(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object obj) {
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 0: {
                ChannelRow cat = (ChannelRow) obj;
                AppUtils.checkParameterNotNull("cat", cat);
                boolean visible = cat.isVisibleWithActions();
                MainFragment fragment = (MainFragment) first;
                if (visible) {
                    CardPresenterSelector selector = fragment.cardPresenterSelector;
                    // A null selector is passed on to AppUtils.throwUninitialized, so the selector
                    // must be set before a visible row arrives.
                    if (selector == null) {
                        AppUtils.throwUninitialized("cardPresenterSelector");
                        throw null;
                    }
                    int id = cat.getId();
                    SparseArray adapters = fragment.categoryAdapters;
                    Object adapter = adapters.get(id);
                    // Created once per row id with stable ids and then cached, so later accepts
                    // for the same id reuse it and submitList diffs against its current list.
                    if (adapter == null) {
                        ActionItemAdapter newAdapter = new ActionItemAdapter(selector, ActionItemAdapter.ACTION_DIFF_CALLBACK);
                        adapter = newAdapter;
                        newAdapter.setHasStableIds(true);
                        adapters.put(id, adapter);
                    }
                    ActionItemAdapter actionItemAdapter = (ActionItemAdapter) adapter;
                    int rowId = cat.getId();
                    SparseArray rows = fragment.categoryRows;
                    // The row is also created only once per id and wraps the same cached adapter,
                    // so the row object is kept across refreshes.
                    if (rows.get(rowId) == null) {
                        CategoryHeader header = new CategoryHeader(cat);
                        ListRow row = new CategoryRow(header, actionItemAdapter, cat);
                        row.setId(cat.getId());
                        rows.put(rowId, row);
                    }
                    actionItemAdapter.submitList(cat.getActions(), null);
                    // Read back from the cache so both new and already existing rows are appended
                    // to the output list.
                    CategoryRow categoryRow = (CategoryRow) rows.get(cat.getId());
                    if (categoryRow != null) {
                        ((ArrayList) second).add(categoryRow);
                    }
                } else {
                    // A hidden row loses both its adapter and its row, so a later visible accept
                    // builds fresh ones.
                    fragment.categoryAdapters.remove(cat.getId());
                    fragment.categoryRows.remove(cat.getId());
                }
                return;
            }
            default: {
                // Checked as a FragmentHost, then cast to MainFragment for handleItem.
                FragmentHost aul = (FragmentHost) obj;
                AppUtils.checkParameterNotNull("aul", aul);
                ((MainFragment) aul).handleItem((ChannelRow) first, (ImageRequest) second);
                return;
            }
        }
    }
}
