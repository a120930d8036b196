package app.rows;

import android.content.Context;
import android.content.Intent;

import app.billing.LauncherUtils;
import app.display.AspectRatio;
import app.home.tv.HomeMenuState;

/**
 * A card of the home rows: an installed app, an input, a TV program, a shortcut, a media session or one of the app's
 * own actions. {@code id} is the item's stable key (what a category saves in its order, favorites and hidden lists).
 */
public abstract class ImageRequest {
    // the type of category the item comes from (ChannelRow.getType())
    public final int type;
    public final int id;
    public int categoryId;
    // the card shows the fallback image: its own image did not load
    public boolean isFallback;
    public String label;

    protected ImageRequest(int type, int id, String label) {
        this.type = type;
        this.id = id;
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }

    /** What the card's image is loaded from (a Uri, a drawable id...). */
    public abstract Object getImage();

    /** What the card shows: two items with equal keys need no rebinding. */
    public Object contentKey() {
        return getLabel() + "|" + getImage();
    }

    public AspectRatio aspectRatio() {
        return AspectRatio.ASPECT_RATIO_16_9;
    }

    /** The intent that starts the item, or null. */
    public abstract Intent getLaunchIntent(Context context);

    /** Starts the item; false when it could not be started. */
    public boolean launch(Context context) {
        Intent intent = getLaunchIntent(context);
        return intent != null && LauncherUtils.startActivitySafely(context, intent, false);
    }

    /** The category the item is shown in. */
    public ChannelRow getCategory() {
        return HomeMenuState.getCategoryById(this.categoryId);
    }
}
