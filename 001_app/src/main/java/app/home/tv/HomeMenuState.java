package app.home.tv;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.Process;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import app.billing.JsonSettings;
import app.cards.ActionConsumer;
import app.billing.LaunchScope;
import app.billing.LauncherUtils;
import app.billing.TvChannelCursors;
import app.channels.TvChannel;
import app.functions.Combiner;
import app.rows.ChannelRow;
import app.rows.ActionCard;
import app.rows.ExtendedImageRequest;
import app.rows.ImageRequest;
import app.rows.MediaSessionItem;
import app.rows.ShortcutItem;
import app.rows.TvChannelItem;
import app.store.StoreHelper;

import com.zaldatra.projengmenu.PTApplication;
import com.zaldatra.projengmenu.R;
import com.zaldatra.projengmenu.services.notification.NotificationListener;

import coroutines.CoroutineLauncher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import logging.Logger;

/**
 * The home model: the categories in the user's order with their items, saved as JSON in
 * the settings store, and the fragments that show them (FragmentHost listeners), told of changes through
 * {@code Consumer<FragmentHost>} posts.
 *
 * Category types: 0 a user list (favorites...), 1 inputs, 2 TV apps, 3 mobile apps, 4 a fixed list of actions,
 * 5 watch next, 6 a TV channel, 7 shortcuts, 8 media sessions (now playing).
 */
public final class HomeMenuState {
    // the saved categories: their JSON, joined by this separator
    public static final String SEPARATOR = "\u00a4";
    public static final Json json = JsonKt.Json(Json.Default, JsonSettings.DEFAULT_CONFIG);
    // a throttled refresh within this time of the last one reuses the cached lists
    public static final long refreshIntervalMs = 30000;

    // every category (visible or not) in the user's order
    public static final ArrayList<ChannelRow> orderedCategoryItems = new ArrayList<>();
    public static final LinkedHashMap<Integer, ChannelRow> categoryMap = new LinkedHashMap<>();
    // the preview channels' customizations (key_action_customizer): channel key -> its JSON
    public static final HashMap<String, JsonObject> customizerMap = new HashMap<>();
    // the TV channels' categories by channel id, kept across refreshes
    public static final SparseArray<ChannelRow> rowCache = new SparseArray<>();
    // the category and the card being moved by the user
    public static ChannelRow currentCategory;
    public static ImageRequest currentAction;
    public static boolean loaded;
    public static long lastRefresh;

    private static final ArrayList<FragmentHost> listeners = new ArrayList<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HomeMenuState() {
    }

    /** The categories the app brings: ids 1-12 and 20-22 (a saved category with one of these ids is its user state). */
    public static ChannelRow[] createDefaultCategories() {
        List<ImageRequest> none = Collections.emptyList();
        float defaultFactor = StoreHelper.dpScale(1);
        return new ChannelRow[]{
                new ChannelRow(12, 8, false, StoreHelper.dpScale(2), R.string.menu_now_playing, R.drawable.ic_menu_now_playing, R.color.ic_now_playing, none),
                new ChannelRow(1, 1, false, defaultFactor, R.string.menu_inputs, R.drawable.ic_menu_input, R.color.ic_input, none),
                new ChannelRow(2, 0, true, defaultFactor, R.string.menu_favorites, R.drawable.ic_menu_favorites, R.color.ic_favorites, none),
                new ChannelRow(20, 0, true, defaultFactor, R.string.menu_video, R.drawable.ic_menu_video, R.color.ic_favorites, none),
                new ChannelRow(21, 0, true, defaultFactor, R.string.menu_music, R.drawable.ic_menu_music, R.color.ic_favorites, none),
                new ChannelRow(22, 0, true, defaultFactor, R.string.menu_games, R.drawable.ic_menu_games, R.color.ic_favorites, none),
                new ChannelRow(11, 7, true, defaultFactor, R.string.menu_shortcuts, R.drawable.ic_menu_shortcut, R.color.ic_shortcuts, none),
                new ChannelRow(3, 2, true, defaultFactor, R.string.menu_tv_apps, R.drawable.ic_menu_tv, R.color.ic_tv_shortcuts, none),
                new ChannelRow(4, 3, true, defaultFactor, R.string.menu_mobile_apps, R.drawable.ic_menu_mobile, R.color.ic_mobile_shortcuts, none),
                new ChannelRow(10, 5, true, StoreHelper.dpScale(3), R.string.menu_watch_next, R.drawable.ic_menu_watch_next, R.color.ic_watch_next, none),
                new ChannelRow(5, 4, true, defaultFactor, R.string.menu_settings, R.drawable.ic_menu_settings, R.color.ic_settings, none),
                new ChannelRow(6, 4, true, defaultFactor, R.string.menu_display, R.drawable.ic_menu_display, R.color.ic_display, none),
                new ChannelRow(7, 4, true, defaultFactor, R.string.menu_apps, R.drawable.ic_menu_app, R.color.ic_apps, none),
                new ChannelRow(8, 4, true, defaultFactor, R.string.menu_system, R.drawable.ic_menu_system, R.color.ic_system, none),
                new ChannelRow(9, 4, true, defaultFactor, R.string.menu_about, R.drawable.ic_menu_about, R.color.ic_about, none)};
    }

    // ---- listeners

    /** A fragment showing the home starts listening (on its start); a card being moved is shown to it as such. */
    public static synchronized void addListener(FragmentHost host) {
        if (!listeners.contains(host)) {
            listeners.add(host);
            if (currentAction != null) {
                new FragmentActionConsumer(true, currentAction, -1, -1, 1).accept(host);
            }
        }
    }

    public static synchronized void removeListener(FragmentHost host) {
        listeners.remove(host);
    }

    /** Gives each listener to {@code consumer} now, on this thread. */
    public static void notifyListeners(Consumer consumer) {
        ArrayList<FragmentHost> hosts;
        synchronized (HomeMenuState.class) {
            hosts = new ArrayList<>(listeners);
        }
        hosts.forEach(consumer);
    }

    /** Gives each listener to {@code consumer} on the main thread. */
    public static void post(Consumer consumer) {
        mainHandler.post(() -> notifyListeners(consumer));
    }

    /** The listeners rebuild their rows from the categories. */
    public static void notifyRefresh() {
        post(new ActionConsumer(1, null));
    }

    // ---- loading and saving

    /** Loads the saved categories (once), merged with the defaults; with {@code refreshItems}, fills their rows too. */
    public static synchronized void initialize(boolean refreshItems) {
        if (!loaded) {
            load();
        }
        if (refreshItems) {
            refresh(false);
        }
    }

    private static void load() {
        ArrayList<ChannelRow> saved = new ArrayList<>();
        String categories = AppSettings.actionCategories.get();
        if (!TextUtils.isEmpty(categories)) {
            for (String category : categories.split(SEPARATOR)) {
                if (category.isEmpty()) continue;
                try {
                    saved.add(json.decodeFromString(ChannelRow.Companion.serializer(), category));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        customizerMap.clear();
        for (String customizer : AppSettings.actionCustomizer.get()) {
            try {
                JsonObject object = JsonElementKt.getJsonObject(json.parseToJsonElement(customizer));
                JsonPrimitive enabled = (JsonPrimitive) object.get("enabled");
                JsonPrimitive key = (JsonPrimitive) object.get("key");
                if (key != null && (enabled == null || !"false".equals(enabled.getContent()))) {
                    customizerMap.put(key.getContent(), object);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        updateItems(saved, Arrays.asList(createDefaultCategories()), false);
        loaded = true;
    }

    /**
     * Merges {@code rows} (the defaults, or the TV channels) into {@code items} (the saved or current categories): a row
     * takes the user state of the category it replaces and its place; new rows go last. Of the categories not in
     * {@code rows}, the user lists stay, the TV channels stay unless {@code dropMissingChannels}, and the others (types
     * the app no longer brings) go.
     */
    public static synchronized void updateItems(List<ChannelRow> items, List<ChannelRow> rows, boolean dropMissingChannels) {
        LinkedHashMap<Integer, ChannelRow> merged = new LinkedHashMap<>();
        for (ChannelRow item : items) {
            merged.putIfAbsent(item.getStableId(), item);
        }
        HashSet<Integer> defaultIds = new HashSet<>();
        for (ChannelRow row : createDefaultCategories()) {
            defaultIds.add(row.getId());
        }
        HashSet<Integer> keys = new HashSet<>();
        for (ChannelRow row : rows) {
            int key = row.getStableId();
            ChannelRow existing = merged.get(key);
            if (existing != null && existing != row) {
                row.copyFrom(existing);
            }
            merged.put(key, row);
            keys.add(key);
        }
        merged.values().removeIf(row -> !keys.contains(row.getStableId())
                && (row.isChannelType() ? dropMissingChannels : !row.isDefaultType() && !defaultIds.contains(row.getId())));
        orderedCategoryItems.clear();
        orderedCategoryItems.addAll(merged.values());
        categoryMap.clear();
        for (ChannelRow row : orderedCategoryItems) {
            categoryMap.put(row.getId(), row);
        }
    }

    /** Saves the categories (order, visibility, favorites, hidden and moved cards...) as JSON in the settings store. */
    public static synchronized void save() {
        StringBuilder categories = new StringBuilder();
        for (ChannelRow row : orderedCategoryItems) {
            if (categories.length() > 0) {
                categories.append(SEPARATOR);
            }
            categories.append(json.encodeToString(ChannelRow.Companion.serializer(), row));
        }
        AppSettings.actionCategories.set(categories.toString());
    }

    /** Forgets everything loaded: the next use loads the saved categories again (the launcher restarts). */
    public static synchronized void reset() {
        loaded = false;
        orderedCategoryItems.clear();
        categoryMap.clear();
        customizerMap.clear();
        rowCache.clear();
        currentCategory = null;
        currentAction = null;
        lastRefresh = 0;
    }

    // ---- items

    /**
     * Fills every visible category with its items and has the listeners rebuild their rows. {@code throttled}: a
     * periodic refresh, which reuses what was read within {@link #refreshIntervalMs}.
     */
    public static void refresh(boolean throttled) {
        synchronized (HomeMenuState.class) {
            if (!loaded) {
                load();
            }
            long now = System.currentTimeMillis();
            if (!throttled || now - lastRefresh > refreshIntervalMs) {
                // the app lists and the TV provider's channels and programs are read anew
                LauncherUtils.INSTANCE.setIconsLoaded(false);
                ((List) TvChannelCursors.channelCache.getValue()).clear();
                ((Map) TvChannelCursors.programsCache.getValue()).clear();
                lastRefresh = now;
            }
            loadTvChannels();
            for (ChannelRow row : new ArrayList<>(orderedCategoryItems)) {
                loadCategoryItems(row);
            }
        }
        notifyRefresh();
    }

    /** {@link #refresh} on an IO thread. */
    public static void refreshAsync(boolean throttled) {
        CoroutineLauncher.launch(CoroutineLauncher.scopeOf(Dispatchers.getIO()), null, (Combiner) (scope, continuation) -> {
            refresh(throttled);
            return Unit.INSTANCE;
        }, 3);
    }

    /** Fills a visible category with its items, in its saved order. */
    public static void loadCategoryItems(ChannelRow row) {
        if (!row.isVisible()) {
            return;
        }
        row.replaceActions(getItemsForCategory(row, true));
    }

    /** The items of a category's type, as cards of it; {@code withoutHidden}: less the ones the user hid in it. */
    public static List<ImageRequest> getItemsForCategory(ChannelRow row, boolean withoutHidden) {
        List<ImageRequest> items;
        switch (row.getType()) {
            case 0:
                items = new ArrayList<>();
                if (!row.getItems().isEmpty()) {
                    HashSet<Integer> seen = new HashSet<>();
                    for (ImageRequest item : buildAllItems()) {
                        if (row.containsItem(item.id) && seen.add(item.id)) {
                            items.add(item);
                        }
                    }
                }
                break;
            case 1:
                items = buildInputItems();
                items.addAll(ActionCard.forCategory(1));
                break;
            case 2:
                items = buildActivityItems(LaunchScope.ONLY_TV, 2);
                break;
            case 5:
                items = buildWatchNextItems();
                break;
            case 6:
                items = buildTvChannelItems(row.getChannelId());
                break;
            case 7:
                items = buildShortcutItems();
                break;
            case 8:
                items = buildMediaSessionItems();
                break;
            case 3:
                items = buildActivityItems(LaunchScope.ONLY_MOBILE, 3);
                break;
            case 4:
                items = ActionCard.forCategory(row.getId());
                break;
            default:
                items = new ArrayList<>();
                break;
        }
        ArrayList<ImageRequest> result = new ArrayList<>();
        for (ImageRequest item : items) {
            if (!withoutHidden || !row.isHiddenItem(item.id)) {
                item.categoryId = row.getId();
                result.add(item);
            }
        }
        return result;
    }

    /** The launcher activities of the installed apps (less this one), TV or mobile, as cards of that type. */
    public static ArrayList<ImageRequest> buildActivityItems(LaunchScope scope, int type) {
        ArrayList<ImageRequest> items = new ArrayList<>();
        for (ResolveInfo resolveInfo : LauncherUtils.getLauncherActivities(scope, true)) {
            items.add(new ExtendedImageRequest(type, resolveInfo.activityInfo));
        }
        return items;
    }

    /** The device's enabled input sources (HDMI, AV...), when it has TV inputs. */
    public static ArrayList<ImageRequest> buildInputItems() {
        ArrayList<ImageRequest> items = new ArrayList<>();
        if (TvInputHelper.isTvAvailable()) {
            for (int value : TvInputHelper.enabledSources()) {
                for (TvSource source : TvSource.values()) {
                    if (source.getValue() == value) {
                        items.add(TvInputHelper.toChannel(source));
                    }
                }
            }
        }
        return items;
    }

    /** The programs of a TV app's preview channel (channel 0: of all channels), from the TV provider. */
    public static ArrayList<ImageRequest> buildTvChannelItems(long channelId) {
        ArrayList<ImageRequest> items = new ArrayList<>();
        for (Object program : TvChannelCursors.getProgramsByChannel(channelId)) {
            items.add(new TvChannelItem(6, (TvChannel) program));
        }
        return items;
    }

    /** What the user watched and can resume (the TV provider's watch next programs), the latest first. */
    public static ArrayList<ImageRequest> buildWatchNextItems() {
        ArrayList<ImageRequest> items = new ArrayList<>();
        if (!TvChannelCursors.hasTvPermission() || !TvChannelCursors.canReadTvListings()) {
            return items;
        }
        String[] columns = {"_id", "package_name", "title", "poster_art_uri", "thumbnail_uri", "intent_uri", "browsable"};
        try (Cursor cursor = PTApplication.getInstance().getContentResolver().query(TvContract.WatchNextPrograms.CONTENT_URI,
                columns, null, null, "last_engagement_time_utc_millis DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                TvChannel program = new TvChannel();
                for (int i = 0; i < columns.length; i++) {
                    if (!cursor.isNull(i)) program.a.put(columns[i], cursor.getString(i));
                }
                if ("1".equals(program.a.getAsString("browsable")) && program.getKey() != null) {
                    items.add(new TvChannelItem(5, program));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /** The apps' shortcuts, when this app may read them (it is the home). */
    public static ArrayList<ImageRequest> buildShortcutItems() {
        ArrayList<ImageRequest> items = new ArrayList<>();
        LauncherApps launcherApps = (LauncherApps) PTApplication.getInstance().getSystemService(Context.LAUNCHER_APPS_SERVICE);
        try {
            if (launcherApps != null && launcherApps.hasShortcutHostPermission()) {
                LauncherApps.ShortcutQuery query = new LauncherApps.ShortcutQuery().setQueryFlags(
                        LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC | LauncherApps.ShortcutQuery.FLAG_MATCH_MANIFEST | LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED);
                List<ShortcutInfo> shortcuts = launcherApps.getShortcuts(query, Process.myUserHandle());
                if (shortcuts != null) {
                    for (ShortcutInfo shortcut : shortcuts) {
                        items.add(new ShortcutItem(shortcut, launcherApps));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /** What plays now: the active media sessions, seen through the notification listener once it is connected. */
    public static ArrayList<ImageRequest> buildMediaSessionItems() {
        ArrayList<ImageRequest> items = new ArrayList<>();
        if (!NotificationListener.connected) {
            return items;
        }
        PTApplication app = PTApplication.getInstance();
        try {
            MediaSessionManager sessions = (MediaSessionManager) app.getSystemService(Context.MEDIA_SESSION_SERVICE);
            for (MediaController controller : sessions.getActiveSessions(new ComponentName(app, NotificationListener.class))) {
                items.add(new MediaSessionItem(controller));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * The TV apps' preview channels (TYPE_PREVIEW, less the system's recommendations), each a category (hidden until
     * the user shows it), merged into the categories: a channel no longer there goes.
     */
    public static void loadTvChannels() {
        if (!TvChannelCursors.hasTvPermission() || !TvChannelCursors.canReadTvListings()) {
            return;
        }
        ArrayList<TvChannel> channels = (ArrayList<TvChannel>) TvChannelCursors.channelCache.getValue();
        if (channels.isEmpty()) {
            try (Cursor cursor = PTApplication.getInstance().getContentResolver().query(TvContract.Channels.CONTENT_URI,
                    (String[]) TvChannelCursors.browsableProjection.getValue(), null, null, null)) {
                while (cursor != null && cursor.moveToNext()) {
                    TvChannel channel = TvChannelCursors.channelFromCursor(cursor);
                    if (TvContract.Channels.TYPE_PREVIEW.equals(channel.a.getAsString("type"))
                            && !channel.getPackageName().endsWith(".tvrecommendations")) {
                        channels.add(channel);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ArrayList<ChannelRow> rows = new ArrayList<>();
        for (TvChannel channel : channels) {
            int id = (int) channel.getId();
            ChannelRow row = rowCache.get(id);
            if (row == null) {
                row = new ChannelRow(channel);
                rowCache.put(id, row);
            }
            rows.add(row);
        }
        ArrayList<ChannelRow> items = new ArrayList<>(orderedCategoryItems);
        ArrayList<ChannelRow> merged = new ArrayList<>();
        for (ChannelRow item : items) {
            if (!item.isChannelType()) merged.add(item);
        }
        merged.addAll(rows);
        updateItems(items, merged, true);
    }

    /** Every item a user list can hold, new cards each time. */
    public static ArrayList<ImageRequest> buildAllItems() {
        ArrayList<ImageRequest> items = new ArrayList<>();
        items.addAll(buildShortcutItems());
        items.addAll(buildInputItems());
        items.addAll(buildActivityItems(LaunchScope.ONLY_TV, 2));
        items.addAll(buildActivityItems(LaunchScope.ONLY_MOBILE, 3));
        items.addAll(buildWatchNextItems());
        items.addAll(buildTvChannelItems(0));
        return items;
    }

    /** Orders a category's items by its saved order. */
    public static void sortItems(List actions, ChannelRow row) {
        Collections.sort((List<ImageRequest>) actions, new SortOrderComparator(row.getItems()));
    }

    public static ChannelRow getCategoryById(int id) {
        return categoryMap.get(id);
    }

    // ---- moving cards

    /** The user starts moving {@code item} in its row; {@code notify}: the listeners show it as moving. */
    public static void startActionReorder(ImageRequest item, boolean notify) {
        endActionReorder();
        currentAction = item;
        // the row's order list holds every card from now on (a row that was never reordered has none)
        ChannelRow row = item.getCategory();
        if (row != null && row.getItems().size() != row.getActions().size()) {
            row.setItemsFromActions(row.getActions());
        }
        if (notify) {
            notifyListeners(new FragmentActionConsumer(true, item, -1, -1, 1));
        }
    }

    /** The move ends: the row's order is saved. */
    public static void endActionReorder() {
        ImageRequest item = currentAction;
        if (item == null) {
            return;
        }
        ChannelRow row = item.getCategory();
        if (row != null) {
            save();
            notifyListeners(new FragmentActionConsumer(false, item, -1, -1, 1));
        }
        currentAction = null;
    }

    /** Moves the card being moved to {@code position} in its row (and in the row's saved order); -1 if it can't. */
    public static synchronized int moveSelectedItem(int position) {
        ImageRequest item = currentAction;
        ChannelRow row = item != null ? item.getCategory() : null;
        if (row == null) {
            return -1;
        }
        int source = row.indexOfAction(item);
        if (source < 0 || position < 0 || position >= row.getItems().size()) {
            return -1;
        }
        row.swapItems(source, position);
        notifyListeners(new FragmentActionConsumer(true, item, source, position, 1));
        return position;
    }

    // ---- moving categories

    /** The user starts moving {@code category} among the rows. */
    public static void startCategoryReorder(ChannelRow category) {
        endActionReorder();
        endCategoryReorder();
        currentCategory = category != null ? categoryMap.get(category.getId()) : null;
    }

    /** The category's move ends: the order is saved. */
    public static void endCategoryReorder() {
        if (currentCategory == null) {
            return;
        }
        save();
        currentCategory = null;
    }

    /**
     * Moves the category being moved {@code delta} rows up (-1) or down (1), over the categories not shown; its new
     * position among the rows shown, or -1.
     */
    public static synchronized int moveSelectedCategory(int delta) {
        ArrayList<ChannelRow> list = orderedCategoryItems;
        int from = list.indexOf(currentCategory);
        int to = from + delta;
        // Skip over hidden categories in the move direction
        while (to >= 0 && to < list.size() && !list.get(to).isVisibleWithActions()) {
            to += delta;
        }
        if (from < 0 || to < 0 || to >= list.size() || from == to) {
            return -1;
        }
        int shownFrom = from;
        int shownTo = to;
        for (int i = 0; i < from; i++) {
            if (!list.get(i).isVisibleWithActions()) shownFrom--;
        }
        for (int i = 0; i < to; i++) {
            if (!list.get(i).isVisibleWithActions()) shownTo--;
        }
        list.add(to, list.remove(from));
        notifyListeners(new FragmentActionConsumer(true, currentCategory, shownFrom, shownTo, 0));
        return shownTo;
    }

    // ---- favorites and hidden cards

    /** Puts the item in the user list {@code categoryId} (the favorites...), or takes it out; saved. */
    public static void toggleItem(int categoryId, int itemId) {
        ChannelRow row = getCategoryById(categoryId);
        if (row != null) {
            row.toggleItem(itemId);
            save();
            reloadCategory(row);
        }
    }

    /** Hides the item in the category, or shows it again; saved. */
    public static void toggleHiddenItem(int categoryId, int itemId) {
        ChannelRow row = getCategoryById(categoryId);
        if (row != null) {
            row.toggleHiddenItem(itemId);
            save();
            reloadCategory(row);
        }
    }

    /** Fills one category anew and has the listeners rebuild their rows. */
    public static void reloadCategory(ChannelRow row) {
        synchronized (HomeMenuState.class) {
            loadCategoryItems(row);
        }
        notifyRefresh();
    }
}
