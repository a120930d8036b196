package app.home.tv

import com.zaldatra.projengmenu.ui.home.MainFragment
import com.zaldatra.projengmenu.ui.home.listRow.PTListRow
import java.util.function.Consumer

class FragmentRowUpdater : Consumer<HomeMenuListener> {
    override fun accept(aul: HomeMenuListener) {
        val fragment = aul as MainFragment
        val selectedIndex = fragment.selectedRowIndex
        val items = fragment.getRowsAdapter().innerAdapter.unmodifiableList
        val selectedItem = if (selectedIndex in items.indices) {
            (items[selectedIndex] as PTListRow).category
        } else null
        fragment.onCategorySelected(selectedItem, null)
    }
}
