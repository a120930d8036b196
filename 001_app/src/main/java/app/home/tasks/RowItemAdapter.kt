package app.home.tasks

import androidx.leanback.widget.ListRow
import androidx.leanback.widget.u0
import app.diff.ItemComparator

class RowItemAdapter(presenter: u0, diffCallback: ItemComparator<Any>) :
    ItemListAdapter(presenter, diffCallback as ItemComparator<Any?>) {
    override fun getItemId(position: Int): Long {
        val row = get(position) as ListRow
        return row.id
    }

    companion object {
        @JvmField
        val ROW_DIFF_CALLBACK = RowDiffCallback()
    }
}
