package app.rows;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;

/** An app's shortcut (the shortcuts category): its label and icon; it starts the shortcut. */
public final class ShortcutItem extends ImageRequest {
    public final ShortcutInfo shortcut;
    public final LauncherApps launcherApps;

    public ShortcutItem(ShortcutInfo shortcut, LauncherApps launcherApps) {
        super(7, (shortcut.getPackage() + "/" + shortcut.getId()).hashCode(), String.valueOf(shortcut.getShortLabel()));
        this.shortcut = shortcut;
        this.launcherApps = launcherApps;
    }

    @Override
    public Object getImage() {
        return launcherApps.getShortcutIconDrawable(shortcut, 0);
    }

    @Override
    public Intent getLaunchIntent(Context context) {
        return null;
    }

    @Override
    public boolean launch(Context context) {
        try {
            launcherApps.startShortcut(shortcut, null, null);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
