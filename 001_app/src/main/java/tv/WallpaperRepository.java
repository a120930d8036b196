package tv;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import app.home.tv.ResultCallback;

/** Who wants to hear of each new wallpaper (the title's provider icon); nothing notifies them. */
public final class WallpaperRepository {
    public static final Set<ResultCallback> listeners = new CopyOnWriteArraySet<>();
}
