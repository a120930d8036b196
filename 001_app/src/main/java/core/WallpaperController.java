package core;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.leanback.app.BackgroundManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

import wallpaper.Wallpaper;
import wallpaper.WallpaperState;

/** The home's wallpaper: owns leanback's BackgroundManager of the current home activity and what it shows. */
public final class WallpaperController implements DefaultLifecycleObserver {
    public static final WallpaperController INSTANCE = new WallpaperController();

    public static WeakReference<Activity> activityRef;
    public static Drawable backgroundDrawable;
    public static Wallpaper currentWallpaper;
    public static Wallpaper pendingWallpaper;
    public static WallpaperState state = new WallpaperState(false);
    // one BackgroundManager per activity: getInstance() makes another until its fragment is committed
    public static BackgroundManager backgroundManager;
    public static WeakReference<Activity> backgroundOwner = new WeakReference<>(null);

    public final Activity getActivity() {
        return activityRef == null ? null : activityRef.get();
    }

    public final BackgroundManager getBackgroundManager() {
        Activity activity = getActivity();
        if (activity == null) {
            return null;
        }
        if (backgroundManager == null || backgroundOwner.get() != activity) {
            backgroundManager = BackgroundManager.getInstance(activity);
            backgroundOwner = new WeakReference<>(activity);
        }
        return backgroundManager;
    }

    /** Attaches the background to the activity's window, showing the current background. */
    public final void attach() {
        BackgroundManager backgroundManager = getBackgroundManager();
        if (backgroundManager != null && !backgroundManager.isAttached()) {
            backgroundManager.attach(getActivity().getWindow());
        }
        refresh(false, false);
    }

    /** Shows the current background again; {@code clear} empties it first. */
    public final void refresh(boolean animate, boolean clear) {
        BackgroundManager backgroundManager = getBackgroundManager();
        if (backgroundManager == null || !backgroundManager.isAttached()) {
            return;
        }
        if (clear) {
            backgroundManager.clearDrawable();
        }
        if (backgroundDrawable != null) {
            backgroundManager.setDrawable(backgroundDrawable);
        }
    }

    public static void setWallpaperState(WallpaperState wallpaperState) {
        state = wallpaperState;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        if (owner == getActivity()) {
            BackgroundManager backgroundManager = getBackgroundManager();
            if (backgroundManager != null) {
                backgroundManager.release();
            }
            activityRef = null;
            WallpaperController.backgroundManager = null;
        }
    }
}
