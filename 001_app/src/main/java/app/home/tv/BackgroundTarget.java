/*
 * Handles the outcome of a background image load through ChannelCache: success resets the shared
 * retry counter, can adjust the window's system-bar appearance from the image's brightness, and
 * sets the background; failure either reshows the carousel as a retry or falls back to the
 * supplied drawable. ChannelCache.retryCount is static, so every instance shares it.
 */
package app.home.tv;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Window;

import config.FeatureFlags;
import errors.NoBranchMatched;
import graphics.BitmapUtils;
import images.BaseTarget;
import system.WindowHelper;
import transitions.ImageTransition;
import ui.BaseActivity;

public final class BackgroundTarget extends BaseTarget {


    public final BaseActivity activity;

    public BackgroundTarget(BaseActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final void loadFailed(Drawable drawable) {
        ChannelCache cache = ChannelCache.INSTANCE;
        // Retries only while more than five channels are cached and fewer than five retries have
        // run; with retryCount at 4 the counter becomes 5 and the next failure falls through.
        if (ChannelCache.cachedChannels.size() > 5) {
            int i = ChannelCache.retryCount;
            if (i < 5) {
                ChannelCache.retryCount = i + 1;
                cache.showCarousel(ChannelCache.cachedChannels);
                return;
            }
        }
        ChannelCache.pendingTarget = null;
        androidx.leanback.app.i fragment = cache.visibleFragment();
        // The fallback drawable is applied only when no fragment is visible or that fragment's i
        // field is null.
        if ((fragment != null ? fragment.i : null) == null) {
            cache.setBackground(drawable);
        }
    }

    @Override
    public final void resourceReady(Object obj, ImageTransition transition) {
        Drawable drawable = (Drawable) obj;
        int i = 0;
        ChannelCache.retryCount = 0;
        if (FeatureFlags.tintSystemBars) {
            Window window = ((Activity) this.activity).getWindow();
            int bright;
            if (drawable instanceof BitmapDrawable && BitmapUtils.isBright(((BitmapDrawable) drawable).getBitmap())) {
                bright = 1;
            } else {
                bright = 0;
            }
            if (bright == 1) {
                i = 2;
            } else if (bright != 0) {
                throw new NoBranchMatched((byte) 0);
            }
            WindowHelper.setAppearance(window, i);
        }
        ChannelCache.INSTANCE.setBackground(drawable);
    }

    @Override
    public final void loadCleared(Drawable drawable) {
    }
}
