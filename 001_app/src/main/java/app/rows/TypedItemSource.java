/*
 * Handles untyped items according to kind: kind 0 treats them as activity entries, and any other
 * value treats them as TV items. Each Object override from ItemSource casts the item and forwards
 * it to a typed overload. The overloads build a request, compute an int key, or resolve a
 * secondary key. That key is either the ActivityInfo of a ResolveInfo or a channel found by
 * integer value.
 */
package app.rows;

import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import app.home.tv.TvInputHelper;
import app.home.tv.TvSource;
import app.home.tv.ValueEnum;
import app.lazy.Lazy;
import app.reflect.AppUtils;
import app.reflect.ArrayIterator;
import app.util.TextHelper;
import app.util.analytics.AnalyticsHelper;
import app.store.StoreHelper;

import java.util.Iterator;

public final class TypedItemSource extends ItemSource {
    public final int kind;

    public TypedItemSource(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public ImageRequest createAction(Object item) {
        // The cast is what selects the typed overload, and an item of the wrong class fails with
        // ClassCastException.
        switch(this.kind) {
            case 0:
                return this.createAction((ActivityInfo)item);
            default:
                return this.createAction((TvItem)item);
        }
    }

    TvItemRequest createAction(TvItem item) {
        AppUtils.checkParameterNotNull("item", item);
        return new TvItemRequest(item);
    }

    @Override
    public int keyOf(Object item) {
        switch(this.kind) {
            case 0:
                return this.keyOf((ActivityInfo)item);
            default:
                return this.keyOf((TvItem)item);
        }
    }

    @Override
    public Object getSecondaryKey(Object item) {
        switch(this.kind) {
            case 0:
                return this.getSecondaryKey((ResolveInfo)item);
            default:
                // Unboxing makes a null item throw NullPointerException, and the int argument
                // selects the int overload instead of recursing into this method.
                return this.getSecondaryKey((int)(Integer)item);
        }
    }

    ExtendedImageRequest createAction(ActivityInfo item) {
        AppUtils.checkParameterNotNull("item", item);
        // itemCount is read each time a request is built, so the request receives whatever value
        // the field holds at that moment.
        return new ExtendedImageRequest(this.itemCount, item);
    }

    int keyOf(ActivityInfo item) {
        AppUtils.checkParameterNotNull("item", item);
        return StoreHelper.activityKey(item);
    }

    ActivityInfo getSecondaryKey(ResolveInfo item) {
        return item.activityInfo;
    }

    Object getSecondaryKey(int value) {
        Lazy fallback = TvInputHelper.liveTvFallback;
        Iterator iterator = TvSource.entries.iterator();

        Object match;
        // Linear search over TvSource.entries for the first constant whose getValue equals value.
        // For example, value 3 stops at the first entry reporting 3, and an exhausted iterator
        // leaves match null.
        do {
            ArrayIterator entries = (ArrayIterator)iterator;
            if (!entries.hasNext()) {
                match = null;
                break;
            }

            match = entries.next();
        } while(((ValueEnum)(Enum)match).getValue() != value);

        Enum source = (Enum)match;
        // Both an empty entry list and a value that no entry reports end here with an exception
        // rather than a null channel.
        if (source == null) {
            throw new IllegalArgumentException(TextHelper.concatInt("No enum constant with value ", value));
        }

        return TvInputHelper.toChannel((TvSource)source);
    }

    int keyOf(TvItem item) {
        AppUtils.checkParameterNotNull("item", item);
        // The key is a hash of the row key, so items with equal row keys share a key and are
        // excluded or included together by isAccepted.
        return AnalyticsHelper.stableHash(item.row.getKey());
    }
}
