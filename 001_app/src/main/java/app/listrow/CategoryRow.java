package app.listrow;

import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

import app.rows.ChannelRow;

/** The row of a category on the home: its header and its cards. */
public final class CategoryRow extends ListRow {
    public final ChannelRow category;

    public CategoryRow(HeaderItem header, ObjectAdapter adapter, ChannelRow category) {
        super(header, adapter);
        this.category = category;
    }
}
