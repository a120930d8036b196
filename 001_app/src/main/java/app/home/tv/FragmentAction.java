/*
 * Acts on one channel row of the fragment it is applied to: action 0 redraws that row's position
 * in the rows adapter, and any other value launches the row. The host passed to accept is cast to
 * MainFragment, so other host types fail with a cast error.
 */
package app.home.tv;

import com.zaldatra.projengmenu.ui.home.MainFragment;

import java.util.function.Consumer;

import app.rows.ChannelRow;

public final class FragmentAction implements Consumer {

    public final int action;
    public final ChannelRow category;

    public FragmentAction(final ChannelRow category, final int action) {
        this.action = action;
        this.category = category;
    }

    @Override
    public final void accept(final Object o) {
        final FragmentHost fragmentHost = (FragmentHost) o;
        switch (this.action) {
            case 0:
                final MainFragment mainFragment = (MainFragment) fragmentHost;
                final int indexOfCategory = mainFragment.indexOfCategory(this.category);
                Number n = indexOfCategory;
                // A negative index means the row is not shown, so nothing is redrawn. Example:
                // index 3 gives notifyItemRangeChanged(3, 1), which refreshes only that row.
                if (indexOfCategory < 0) {
                    n = null;
                }
                if (n != null) {
                    final int intValue = n.intValue();
                    mainFragment.getRowsAdapter().notifyItemRangeChanged(intValue, 1);
                }
                break;
            default:
                ((MainFragment) fragmentHost).launchChannelRow(this.category);
                break;
        }
    }

}
