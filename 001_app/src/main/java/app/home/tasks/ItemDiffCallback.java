/*
 * DiffUtil callback for ImageRequest items. The same id means the same item; the contents count as
 * the same only when the id matches and contentKey is equal. A changed key with an unchanged id is
 * therefore reported as a content change, not as a new item.
 */
package app.home.tasks;

import androidx.recyclerview.widget.DiffUtil;

import app.reflect.AppUtils;
import app.rows.ImageRequest;

public final class ItemDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        ImageRequest oldItem = (ImageRequest) obj;
        ImageRequest newItem = (ImageRequest) obj2;
        boolean sameContent = AppUtils.areEqual(oldItem.contentKey(), newItem.contentKey());
        return oldItem.id == newItem.id && sameContent;
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        return ((ImageRequest) obj).id == ((ImageRequest) obj2).id;
    }
}
