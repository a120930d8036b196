package app.category;

import androidx.leanback.widget.HeaderItem;

import app.rows.ChannelRow;

/** The header of a category's row: its title, with the category for its icon and colour. */
public final class CategoryHeader extends HeaderItem {
    public final ChannelRow category;

    public CategoryHeader(ChannelRow category) {
        super(category.getId(), category.getDisplayTitle());
        this.category = category;
    }
}
