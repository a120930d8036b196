package app.home.tasks;

import androidx.recyclerview.widget.DiffUtil;

import app.listrow.CategoryRow;

/** The rows of the home: one per category, the same row object while the category is shown. */
public final class RowDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        return ((CategoryRow) oldItem).getId() == ((CategoryRow) newItem).getId();
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        return oldItem == newItem;
    }
}
