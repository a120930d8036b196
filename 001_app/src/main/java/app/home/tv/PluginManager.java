package app.home.tv;

import com.zaldatra.projengmenu.ui.home.MainActivity;

import java.util.HashSet;

/** The wallpaper-provider plugins the device config (ConfigLoadTask) rules out. */
public final class PluginManager {
    public static final PluginManager INSTANCE = new PluginManager();
    public static final HashSet<String> blacklisted = new HashSet<>();

    public static void applyBlacklist() {
        blacklisted.clear();
        blacklisted.addAll(MainActivity.pluginsBlacklist);
    }
}
