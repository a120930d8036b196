package unnamed;

import android.graphics.drawable.Drawable;

import androidx.preference.Preference;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** An item's icon loaded by Glide into its settings row (1: the category content panel). */
public final class AppIconCallback extends CustomTarget<Drawable> {
    public final Preference preference;
    public final Object item;
    public final int kind;

    public AppIconCallback(Preference preference, Object item, int kind) {
        this.preference = preference;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        this.preference.setIcon(resource);
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        if (errorDrawable != null) {
            this.preference.setIcon(errorDrawable);
        }
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
