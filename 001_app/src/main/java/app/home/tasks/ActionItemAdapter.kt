package app.home.tasks

import androidx.leanback.widget.u0
import app.diff.ItemComparator
import com.zaldatra.projengmenu.actions.Action

class ActionItemAdapter(presenter: u0, diffCallback: ItemComparator<Any>) :
ItemListAdapter(presenter, diffCallback as ItemComparator<Any?>) {
    override fun getItemId(position: Int): Long {
        val action = get(position) as Action<*, *>
        return action.id
    }

    companion object {
        @JvmField
        val ACTION_DIFF_CALLBACK = ItemDiffCallback()
    }
}
