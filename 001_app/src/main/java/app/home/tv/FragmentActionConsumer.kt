package app.home.tv

import app.home.model.ActionItem
import app.home.model.Category
import com.zaldatra.projengmenu.ui.home.MainFragment
import java.util.function.Consumer

class FragmentActionConsumer(private val enabled: Boolean, private val payload: Any, private val fromIndex: Int, private val toIndex: Int, val kind: Int) : Consumer<HomeMenuListener> {
    override fun accept(aul: HomeMenuListener) {
        val fragment = aul as MainFragment
        when (kind) {
            0 -> {
                val request = payload as Category
                if (enabled && fromIndex != toIndex) {
                    val adapter = fragment.listRowAdapter as MainFragment.ListRowDifferArrayObjectAdapter
                    adapter.moveItem(fromIndex, toIndex)
                    fragment.onCategoryReordered(request)
                }
            }
            else -> fragment.onItemMoved(enabled, payload as ActionItem, fromIndex, toIndex)
        }
    }
}
