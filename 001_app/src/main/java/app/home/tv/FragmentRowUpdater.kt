/*
 * Reports the fragment's currently selected category again through
 * MainFragment.onCategorySelected.
 */
package app.home.tv

import app.listrow.CategoryRow
import com.zaldatra.projengmenu.ui.home.MainFragment
import java.util.function.Consumer

class FragmentRowUpdater : Consumer<FragmentHost> {
    override fun accept(aul: FragmentHost) {
        val fragment = aul as MainFragment
        val selectedIndex = fragment.selectedRowIndex
        val items = fragment.getRowsAdapter().currentList
        // An index outside the list, such as -1 or one past the end, yields null instead of
        // throwing.
        val selectedItem = if (selectedIndex in items.indices) {
            (items[selectedIndex] as CategoryRow).category
        } else null
        fragment.onCategorySelected(selectedItem, null)
    }
}
