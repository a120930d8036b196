/*
 * Applies a pending move to MainFragment: kind 0 moves a category row in the row adapter, and any
 * other kind forwards an item move with its indices to the fragment.
 */
package app.home.tv

import app.home.tasks.RowItemAdapter
import app.rows.ChannelRow
import app.rows.ImageRequest
import com.zaldatra.projengmenu.ui.home.MainFragment
import java.util.function.Consumer

class FragmentActionConsumer(private val enabled: Boolean, private val payload: Any, private val fromIndex: Int, private val toIndex: Int, val kind: Int) : Consumer<FragmentHost> {
    override fun accept(aul: FragmentHost) {
        val fragment = aul as MainFragment
        when (kind) {
            0 -> {
                val request = payload as ChannelRow
                // Skips the move when disabled or when from and to match, for example 3 to 3, so
                // no reorder callback fires.
                if (enabled && fromIndex != toIndex) {
                    val adapter = fragment.listRowAdapter as RowItemAdapter
                    adapter.moveItem(fromIndex, toIndex)
                    fragment.onCategoryReordered(request)
                }
            }
            else -> fragment.onItemMoved(enabled, payload as ImageRequest, fromIndex, toIndex)
        }
    }
}
