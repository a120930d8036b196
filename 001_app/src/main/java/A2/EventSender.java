package A2;

import app.home.tv.HomeMenuState;

import core.WallpaperController;

/** The app's package events (PackageChangedReceiver, MyPackageReplacedReceiver). */
public final class EventSender {
    public static String lastPackage;

    /** A package was added, removed, changed or replaced: the home's categories and rows load again, the app lists
     *  read anew (HomeMenuState.refresh). */
    public static void send(String packageName) {
        lastPackage = packageName;
        HomeMenuState.refresh(false);
    }

    /** A wallpaper provider plugin was installed, updated or removed: the wallpaper shows again. */
    public static void send() {
        WallpaperController.INSTANCE.refresh(false, true);
    }
}
