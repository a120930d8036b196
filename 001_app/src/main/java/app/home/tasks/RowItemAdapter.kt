/*
 * Supplies stable ids for an adapter of leanback ListRow items from each row's own id, and
 * @JvmField exposes RowDiffCallback as a static field for Java callers.
 */
package app.home.tasks

import androidx.leanback.widget.ListRow
import androidx.leanback.widget.PresenterSelector
import androidx.recyclerview.widget.DiffUtil

class RowItemAdapter(presenter: PresenterSelector, diffCallback: DiffUtil.ItemCallback<*>) :
    ItemListAdapter(presenter, diffCallback) {
    override fun getId(position: Int): Long {
        val row = get(position) as ListRow
        return row.id
    }

    companion object {
        @JvmField
        val ROW_DIFF_CALLBACK = RowDiffCallback()
    }
}
