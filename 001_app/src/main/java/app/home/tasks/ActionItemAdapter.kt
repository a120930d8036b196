/*
 * Supplies stable item ids for a leanback adapter whose items are ImageRequest objects, using each
 * request's own id.
 */
package app.home.tasks

import androidx.leanback.widget.PresenterSelector
import androidx.recyclerview.widget.DiffUtil
import app.rows.ImageRequest

class ActionItemAdapter(presenter: PresenterSelector, diffCallback: DiffUtil.ItemCallback<*>) :
ItemListAdapter(presenter, diffCallback) {
    override fun getId(position: Int): Long {
        // Any item that is not an ImageRequest throws ClassCastException here.
        val action = get(position) as ImageRequest
        return action.id.toLong()
    }

    companion object {
        @JvmField
        val ACTION_DIFF_CALLBACK = ItemDiffCallback()
    }
}
