package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zaldatra.projengmenu.ui.settings.preferenceFragment.BasePreferencesFragment;

/** A settings image loaded by Glide. 2: the screen's title icon (owner: the BasePreferencesFragment). */
public final class LoadCallback extends CustomTarget<Drawable> {
    public final int kind;
    public final Object owner;

    public LoadCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        ((BasePreferencesFragment) this.owner).setTitleIcon(resource);
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        if (errorDrawable != null) {
            ((BasePreferencesFragment) this.owner).setTitleIcon(errorDrawable);
        }
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
