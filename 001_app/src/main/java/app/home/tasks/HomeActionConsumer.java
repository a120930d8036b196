package app.home.tasks;

import androidx.leanback.widget.w0_2;

import app.category.CategoryHeader;
import app.collection.IntObjectMap;
import app.home.tv.FragmentHost;
import app.listrow.CategoryRow;
import app.reflect.AppUtils;
import app.rows.ChannelRow;
import app.rows.ImageRequest;
import app.selection.CardPresenterSelector;

import com.zaldatra.projengmenu.ui.home.MainFragment;

import j$.util.function.Consumer$_CC;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class HomeActionConsumer implements Consumer {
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
                boolean flag = MainFragment.companionFlag;
                AppUtils.checkParameterNotNull("cat", cat);
                boolean visible = cat.isVisibleWithActions();
                MainFragment fragment = (MainFragment) first;
                if (visible) {
                    CardPresenterSelector selector = fragment.cardPresenterSelector;
                    if (selector == null) {
                        AppUtils.throwUninitialized("cardPresenterSelector");
                        throw null;
                    }
                    int id = cat.getId();
                    IntObjectMap adapters = fragment.categoryAdapters;
                    Object adapter = adapters.get(id);
                    if (adapter == null) {
                        ActionItemAdapter newAdapter = new ActionItemAdapter(selector, ActionItemAdapter.ACTION_DIFF_CALLBACK);
                        adapter = newAdapter;
                        newAdapter.D = true;
                        adapters.put(id, adapter);
                    }
                    ActionItemAdapter actionItemAdapter = (ActionItemAdapter) adapter;
                    int rowId = cat.getId();
                    IntObjectMap rows = fragment.categoryRows;
                    if (rows.get(rowId) == null) {
                        CategoryHeader header = new CategoryHeader(cat);
                        w0_2 row = new CategoryRow(header, actionItemAdapter, cat);
                        row.c = cat.getId();
                        row.a &= ~1;
                        rows.put(rowId, row);
                    }
                    actionItemAdapter.submitList(cat.getActions(), null);
                    CategoryRow categoryRow = (CategoryRow) rows.get(cat.getId());
                    if (categoryRow != null) {
                        ((ArrayList) second).add(categoryRow);
                    }
                } else {
                    fragment.categoryAdapters.remove(cat.getId());
                    fragment.categoryRows.remove(cat.getId());
                }
                return;
            }
            default: {
                FragmentHost aul = (FragmentHost) obj;
                AppUtils.checkParameterNotNull("aul", aul);
                ((MainFragment) aul).handleItem((ChannelRow) first, (ImageRequest) second);
                return;
            }
        }
    }

    @Override
    public final Consumer andThen(Consumer consumer) {
        int kind = this.kind;
        return Consumer$_CC.$default$andThen(this, consumer);
    }
}
