package wallpaper;

/** What the home shows over the wallpaper: dismissed = idle, the wallpaper alone (ambient); else the home. */
public final class WallpaperState {
    public final boolean dismissed;

    public WallpaperState(boolean dismissed) {
        this.dismissed = dismissed;
    }
}
