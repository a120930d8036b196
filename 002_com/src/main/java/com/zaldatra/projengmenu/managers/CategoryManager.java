/*
 * Keeps the launcher's rows of cards (categories): it builds a fixed set of default categories,
 * merges them with categories saved in preferences, and fills each row from input sources,
 * installed activities, launcher shortcuts, media sessions, TV provider rows or the static action
 * arrays. A single instance comes from getInstance; its constructor reads preferences and calls
 * mergeCategories, which sets categoryList and categoryMap. loadCategoryItems picks a builder by
 * the category's mType, and type-0 rows pick from allItems, so refreshAllItems must have filled
 * that pool first. As a lifecycle observer it registers the owner as an event listener in onStart
 * and drops it in onStop. Saves run on a background executor. Shortcut, watch-next and preview
 * data are cached in static fields of the helpers after their first query.
 */
package com.zaldatra.projengmenu.managers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.LauncherApps;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.database.Cursor;
import android.media.session.MediaController;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.leanback.app.LoadCategoriesTask;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import handlers.ActionSpecFactory;

import compat.ShortcutQueryHelper;

import core.AppPreferences;
import core.InputSourceHelper;
import core.ActionIntentFactory;
import core.FragmentListener;

import helpers.DistinctFilter;
import helpers.ActionStrings;
import helpers.IntentQueryHelper;
import helpers.JsonListParser;
import helpers.TvDataHelper;
import helpers.ExecutorHolder;

import core.CategoryChangedEvent;
import core.CategoryFilter;
import core.SaveCategoriesTask;
import core.CategorySelectionEvent;
import core.KeepExistingMerger;
import core.ReplaceMerger;
import core.CategoryRemovalFilter;
import core.ItemSelectedEvent;

import com.zaldatra.projengmenu.PTApplication;
import com.zaldatra.projengmenu.R;
import com.zaldatra.projengmenu.services.notification.NotificationListener;
import com.zaldatra.projengmenu.ui.guidedActions.activities.about.AboutAppActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.about.AboutBackgroundActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.about.AboutDeviceActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.apps.BlockGooglePlaySelfUpdateActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.apps.CleanupActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.apps.GappsUninstallActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.apps.InstallAppsActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.apps.RemoveLauncherActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.apps.WebRemoteActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.display.DisplayProfilesActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.display.FourKWMActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.display.InputLagActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.display.ZoomActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.input.SourcePopupActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.settings.AppSettingsActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.settings.EngMenuFengOsActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.settings.EngMenuFengmiActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.settings.SettingsAmlogicActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.settings.SettingsAndroidActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.settings.SettingsFengOsActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.settings.SettingsMediatekActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.settings.SettingsMiTvActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.shortcut.MediaExplorerActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.system.AccessibilityServiceActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.system.AutoOffPropsOverrideActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.system.CustomPropsOverrideActivity;
import com.zaldatra.projengmenu.ui.home.MainFragment;

import j$.lang.Iterable$_EL;
import j$.util.Collection$_EL;
import j$.util.concurrent.ConcurrentHashMap;
import j$.util.stream.Collectors;
import j$.util.stream.Stream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;

import cache.ChannelCache;

import labels.InputLabelHelper;

import dimens.DimensionUtils;

import permissions.LauncherPermissionHelper;

import builders.ActionFactory;

import items.ActionItem;
import items.ActionMapper;
import items.ActionCategory;
import items.ActivityActionItem;
import items.MediaSessionItem;
import items.ShortcutItem;
import items.ResolveInfoItem;
import items.TvChannelItem;
import items.ActionCustomizer;

import sorting.ItemComparator;

import tv.PreviewProgram;
import tv.TvChannel;
import tv.PreviewProgramContract;
import tv.TvChannelContract;
import tv.WatchNextContract;
import tv.WatchNextProgram;

public class CategoryManager implements DefaultLifecycleObserver {
    /**
     * The popup entry is appended after the real input source cards, and only when at least one of
     * those cards survives filtering. It is also the initial action list of default category 1.
     */
    public static final ActionItem[] inputActions = new ActionItem[]{new ActivityActionItem(1, null, R.string.input_source_popup, null, null, -1, R.drawable.ic_action_in_src, SourcePopupActivity.class, new ActionFactory(17), new ActionFactory(28))};
    /**
     * Returned by getItemsFor for a type-4 category with id 5. Two entries share the projector
     * settings title and differ only in activity class and factories, and the additional-settings
     * and engineering-menu pairs differ in the string passed fourth.
     */
    public static final ActionItem[] settingsActions = new ActionItem[]{new ActivityActionItem(4, null, R.string.app_settings, PTApplication.getInstance().getString(R.string.app_name), null, -1, R.drawable.ic_action_se_settings, AppSettingsActivity.class, new ActionSpecFactory(9), new ActionSpecFactory(20)), new ActivityActionItem(4, null, R.string.shortcuts_android_settings, null, null, -1, R.drawable.ic_action_se_and_menu, SettingsAndroidActivity.class, new ActionIntentFactory(1), new ActionIntentFactory(2)), new ActivityActionItem(4, null, R.string.shortcuts_projector_settings, null, null, -1, R.drawable.ic_action_se_device_menu, SettingsMiTvActivity.class, new ActionIntentFactory(3), new ActionIntentFactory(4)), new ActivityActionItem(4, null, R.string.shortcuts_projector_settings, null, null, -1, R.drawable.ic_action_se_device_menu, SettingsFengOsActivity.class, new ActionIntentFactory(5), new ActionIntentFactory(6)), new ActivityActionItem(4, null, R.string.shortcuts_additional_settings, "AmLogic", null, -1, R.drawable.ic_action_se_additional_menu, SettingsAmlogicActivity.class, new ActionFactory(18), new ActionFactory(19)), new ActivityActionItem(4, null, R.string.shortcuts_additional_settings, "Mediatek", null, -1, R.drawable.ic_action_se_additional_menu, SettingsMediatekActivity.class, new ActionFactory(20), new ActionFactory(21)), new ActivityActionItem(4, null, R.string.shortcuts_engineering_menu, "Fengmi", null, -1, R.drawable.ic_action_se_eng_menu, EngMenuFengmiActivity.class, new ActionFactory(22), new ActionFactory(23)), new ActivityActionItem(4, null, R.string.shortcuts_engineering_menu, "FengOs", null, -1, R.drawable.ic_action_se_eng_menu, EngMenuFengOsActivity.class, new ActionFactory(24), new ActionFactory(25))};
    /**
     * Returned by getItemsFor for a type-4 category with id 6.
     */
    public static final ActionItem[] displayActions = new ActionItem[]{new ActivityActionItem(4, null, R.string.display_profiles, null, null, R.string.display_profiles_desc, R.drawable.ic_action_di_settings, DisplayProfilesActivity.class, new ActionFactory(26), new ActionFactory(27)), new ActivityActionItem(4, null, R.string.display_input_lag, null, null, R.string.display_input_lag_desc, R.drawable.ic_action_di_inputlag, InputLagActivity.class, new ActionFactory(29), new ActionSpecFactory(0)), new ActivityActionItem(4, null, R.string.display_zoom, null, null, R.string.display_zoom_desc, R.drawable.ic_action_di_zoom, ZoomActivity.class, new ActionSpecFactory(1), new ActionSpecFactory(2)), new ActivityActionItem(4, null, R.string.display_4k_wm, null, null, R.string.display_4k_wm_desc, R.drawable.ic_action_di_4k, FourKWMActivity.class, new ActionSpecFactory(3), new ActionSpecFactory(4))};
    /**
     * Returned by getItemsFor for a type-4 category with id 7.
     */
    public static final ActionItem[] appActions = new ActionItem[]{new ActivityActionItem(4, null, R.string.app_webremote, null, null, R.string.app_webremote_desc, R.drawable.ic_action_ap_remote, WebRemoteActivity.class, new ActionSpecFactory(5), new ActionSpecFactory(6)), new ActivityActionItem(4, null, R.string.app_freeze, null, null, R.string.app_freeze_desc, R.drawable.ic_action_ap_delete, CleanupActivity.class, new ActionSpecFactory(7), new ActionSpecFactory(8)), new ActivityActionItem(4, null, R.string.app_launcher_freeze, null, null, R.string.app_launcher_freeze_desc, R.drawable.ic_action_ap_launcher, RemoveLauncherActivity.class, new ActionSpecFactory(10), new ActionSpecFactory(11)), new ActivityActionItem(4, null, R.string.app_block_gp_selfupdate, null, null, R.string.app_block_gp_selfupdate_desc, R.drawable.ic_action_ap_update, BlockGooglePlaySelfUpdateActivity.class, new ActionSpecFactory(12), new ActionSpecFactory(13)), new ActivityActionItem(4, null, R.string.app_install_3rd_party_apps, null, null, R.string.app_install_3rd_party_apps_desc, R.drawable.ic_action_ap_install, InstallAppsActivity.class, new ActionSpecFactory(14), new ActionSpecFactory(15)), new ActivityActionItem(4, null, R.string.app_uninstall_google_apps, null, null, R.string.app_uninstall_google_apps_desc, R.drawable.ic_action_ap_g_delete, GappsUninstallActivity.class, new ActionSpecFactory(16), new ActionSpecFactory(17))};
    /**
     * Returned by getItemsFor for a type-4 category with id 8.
     */
    public static final ActionItem[] systemActions = new ActionItem[]{new ActivityActionItem(4, null, R.string.system_accessibility, null, null, R.string.system_accessibility_desc2, R.drawable.ic_action_sy_accessibility, AccessibilityServiceActivity.class, new ActionSpecFactory(18), new ActionSpecFactory(19)), new ActivityActionItem(4, null, R.string.system_custom_props, null, null, -1, R.drawable.ic_action_sy_props, CustomPropsOverrideActivity.class, new ActionSpecFactory(21), new ActionSpecFactory(22)), new ActivityActionItem(4, null, R.string.system_auto_power_off, null, null, R.string.system_auto_power_off_build_props, R.drawable.ic_action_sy_power_off, AutoOffPropsOverrideActivity.class, new ActionSpecFactory(23), new ActionSpecFactory(24))};
    /**
     * Returned by getItemsFor for a type-4 category with id 9.
     */
    public static final ActionItem[] aboutActions = new ActionItem[]{new ActivityActionItem(4, null, R.string.app_name, null, null, R.string.about_app_desc, R.drawable.ic_action_ab_about_app, AboutAppActivity.class, new ActionSpecFactory(25), new ActionSpecFactory(26)), new ActivityActionItem(4, null, R.string.about_device, null, null, R.string.about_device_desc, R.drawable.ic_action_ab_about_device, AboutDeviceActivity.class, new ActionSpecFactory(27), new ActionSpecFactory(28)), new ActivityActionItem(4, null, R.string.about_background, null, null, -1, R.drawable.ic_action_ab_about_background, AboutBackgroundActivity.class, new ActionSpecFactory(29), new ActionIntentFactory(0))};
    /**
     * One zero-length array shared by every default category whose cards are built at load time
     * instead of taken from a static array.
     */
    public static final ActionItem[] emptyActions = new ActionItem[0];
    /**
     * Static fields are initialised in textual order, so this must stay below the action arrays it
     * reads. If it were moved above them, createDefaultCategories would see null arrays.
     */
    public static ActionCategory[] defaultCategories = createDefaultCategories();
    /**
     * Created on the first call to getInstance and reused after that.
     */
    public static CategoryManager instance;
    /**
     * Lifecycle owners added in onStart and removed in onStop. Each one is passed to the event
     * consumer in notifyListeners, in the order they were added.
     */
    public final ArrayList listeners = new ArrayList();
    /**
     * Ordered categories, replaced by mergeCategories and reordered in place by
     * moveSelectedCategory. Hidden entries stay in this list and are only skipped when moving.
     */
    public ArrayList categoryList;
    /**
     * Caches one ActionCategory per preview program id, so repeated calls to
     * getWatchNextCategories return the same objects.
     */
    public final SparseArray categoryCache = new SparseArray();
    /**
     * Holds only the customizers that were enabled when the constructor ran, keyed by their getKey
     * value.
     */
    public final HashMap customizerMap = new HashMap();
    /**
     * Flat pool of every buildable card, filled by refreshAllItems. Type-0 categories select their
     * cards from it and may find the same card here more than once.
     */
    public final ArrayList allItems = new ArrayList();
    /**
     * Categories keyed by id, rebuilt by mergeCategories. selectCategory and getCategoryById
     * resolve through it, so they return the managed instances.
     */
    public LinkedHashMap categoryMap = new LinkedHashMap();
    public static final int timeoutMs;
    public long timestamp = 0;
    /**
     * Cleared by deselectItem and replayed to a newly registered listener in onStart.
     * moveSelectedItem dereferences it without a null check, so it must be set before that call.
     */
    public ActionItem selectedItem = null;
    /**
     * Cleared by deselectCategory. moveSelectedCategory looks it up in categoryList and returns -1
     * when it is not there.
     */
    public ActionCategory selectedCategory = null;

    static {
        timeoutMs = 30000;
    }

    private CategoryManager() {
        String action_categories_string = AppPreferences.getInstance().getString("key_action_categories", "");
        ArrayList<ActionCategory> actionCategories = TextUtils.isEmpty(action_categories_string) ? new ArrayList<>() : (ArrayList<ActionCategory>) JsonListParser.parse(ActionCategory.class, Arrays.asList(action_categories_string.split("\u00a4")));
        // The saved categories come first so their order decides where matching defaults sit.
        // false is passed as the sort flag.
        mergeCategories(actionCategories, Arrays.asList(defaultCategories), false);
        // getStringSet returns null when the key was never written. The next line turns that into
        // an empty list.
        Set<String> action_customizer_set = AppPreferences.getInstance().prefs.getStringSet("key_action_customizer", null);
        ArrayList<String> action_customizer_list = (action_customizer_set != null ? new ArrayList<>(action_customizer_set) : new ArrayList<>());
        ArrayList<ActionCustomizer> action_customizers = (ArrayList<ActionCustomizer>) JsonListParser.parse(ActionCustomizer.class, action_customizer_list);
        for (ActionCustomizer action_customizer : action_customizers) {
            // Disabled customizers are never stored, so getCustomizer returns null for them,
            // exactly as for unknown keys.
            if (action_customizer.isEnabled())
                customizerMap.put(action_customizer.getKey(), action_customizer);
        }
    }

    /**
     * Builds one card per source listed by InputSourceHelper, then appends the popup entry.
     * refreshAllItems and getItemsFor pass null for hiddenItems. When the helper is unavailable,
     * the result is an empty list.
     */
    public static ArrayList buildInputItems(ArrayList hiddenItems) {
        ArrayList activityItems = new ArrayList<ActionItem>();
        if (InputSourceHelper.isAvailable()) {
            for (int in_source : InputSourceHelper.getInstance().sources) {
                Class clazz = InputSourceHelper.getActivityClass(in_source);
                // The hide key is the hash of the activity class name for this source, so sources
                // that map to the same class are hidden or shown together.
                if (ActionItem.isNotHidden(clazz.getCanonicalName().hashCode(), hiddenItems, null)) {
                    String title = InputLabelHelper.getLabel(PTApplication.getInstance(), in_source, false);
                    int icon = 0;
                    // Values 1 to 5 choose an icon; for example, source 3 gets the HDMI 3
                    // drawable. Integer.MIN_VALUE, 0 and any other value keep icon 0.
                    if (in_source != Integer.MIN_VALUE && in_source != 0) {
                        switch (in_source) {
                            case 1:
                                icon = R.drawable.ic_action_in_hdmi1;
                                break;
                            case 2:
                                icon = R.drawable.ic_action_in_hdmi2;
                                break;
                            case 3:
                                icon = R.drawable.ic_action_in_hdmi3;
                                break;
                            case 4:
                                icon = R.drawable.ic_action_in_hdmi4;
                                break;
                            case 5:
                                icon = R.drawable.ic_action_in_av;
                                break;
                        }
                    }
                    // Here the title is a ready-made label and the title resource is -1, the
                    // reverse of the static entries, which pass a null title and a resource id.
                    ActivityActionItem actionItem = new ActivityActionItem(1, title, -1, null, null, -1, icon, clazz, InputSourceHelper.getPrimaryFactory(in_source), InputSourceHelper.getSecondaryFactory(in_source));
                    // A card whose isAvailable check fails is dropped before it reaches the row.
                    if (actionItem.isAvailable())
                        activityItems.add(actionItem);
                }
            }
            // With no source card left, the popup entry is not added either, so the row comes out
            // empty.
            if (activityItems.size() > 0) {
                for (ActionItem actionItem : CategoryManager.inputActions) {
                    if (actionItem.isNotHiddenIn(hiddenItems))
                        activityItems.add(actionItem);
                }
            }
        }
        return activityItems;
    }

    /**
     * Resolves activities for intent_type through IntentQueryHelper and wraps each one as a
     * ResolveInfoItem. Query 11 gives item type 3 and query 12 gives type 2, which are the
     * category types that loadCategoryItems maps back to these two queries.
     */
    public static ArrayList buildActivityItems(int intent_type, ArrayList hiddenItems) {
        ArrayList activityItems = new ArrayList<ActionItem>();
        // Only query 12 gets the media explorer card. It is added before the resolved activities,
        // although the later sort in loadCategoryItems may move it.
        if (intent_type == 12) {
            ActionItem actionItem = new ActivityActionItem(4, null, R.string.shortcuts_media_explorer, null, null, -1, R.drawable.ic_action_sh_media_explorer, MediaExplorerActivity.class, new ActionFactory(15), new ActionFactory(16));
            if (actionItem.isNotHiddenIn(hiddenItems))
                activityItems.add(actionItem);
        }
        ArrayList<ResolveInfo> resolveInfos = IntentQueryHelper.queryActivities(intent_type, true);
        for (ResolveInfo resolveInfo : resolveInfos) {
            // The hide key is the package name hash, so hiding one entry hides every activity of
            // that package in this row.
            if (ActionItem.isNotHidden(resolveInfo.activityInfo.packageName.hashCode(), hiddenItems, null)) {
                ActionItem actionItem = new ResolveInfoItem((intent_type == 11) ? 3 : 2, "", resolveInfo);
                // Overwrites the empty label given to the constructor with the resolved label.
                actionItem.label = IntentQueryHelper.getLabel(resolveInfo);
                activityItems.add(actionItem);
            }
        }
        return activityItems;
    }

    /**
     * Builds cards only while NotificationListener reports a connection and exposes an instance.
     * Otherwise the result is empty. Each tracked controller becomes a type-8 card, matching
     * category type 8.
     */
    public static ArrayList buildMediaSessionItems(ArrayList hiddenItems) {
        ArrayList<ActionItem> mediaActionItems = new ArrayList<ActionItem>();
        NotificationListener notificationListener = null;
        if (NotificationListener.connected) {
            notificationListener = NotificationListener.instance;
        }
        if (notificationListener != null) {
            for (MediaController mediaController : notificationListener.sessionTracker.controllers) {
                // The hide key is the hash of the session token's string form.
                if (ActionItem.isNotHidden(mediaController.getSessionToken().toString().hashCode(), hiddenItems, null)) {
                    MediaSessionItem mediaSessionItem = new MediaSessionItem(8, mediaController);
                    if (mediaSessionItem.isAvailable())
                        mediaActionItems.add(mediaSessionItem);
                }
            }
        }
        return mediaActionItems;
    }

    /**
     * For channel_id 0 this queries the whole channel table, and for a positive id it adds a
     * "channel" query parameter; for example, id 42 becomes contentUri?channel=42. Negative ids
     * produce no cards. Results are cached per id in TvDataHelper.channelCache.
     */
    public static ArrayList buildTvChannelItems(long channel_id, ArrayList hiddenItems) {
        Collection<TvChannel> tvChannels;
        if (channel_id >= 0) {
            if (TvDataHelper.isAvailable()) {
                ChannelCache channelCache = TvDataHelper.channelCache;
                // On a cache hit the cached map's values are returned without querying the
                // provider.
                if (channelCache.get(channel_id, null) != null) {
                    tvChannels = ((Map<?, TvChannel>) channelCache.get(channel_id, null)).values();
                } else {
                    LinkedHashMap<Object, TvChannel> channelMap = new LinkedHashMap<Object, TvChannel>();
                    // The map is cached before the query and filled in place. A null cursor
                    // therefore leaves an empty map cached, and later calls for that id return
                    // nothing without querying again.
                    channelCache.put(channel_id, channelMap);
                    ContentResolver contentResolver = PTApplication.getInstance().getContentResolver();
                    Uri channels_uri = (channel_id == 0 ? TvChannelContract.contentUri : TvChannelContract.contentUri.buildUpon().appendQueryParameter("channel", String.valueOf(channel_id)).build());
                    // Rows come heaviest weight first. try-with-resources closes the cursor on
                    // every path.
                    try (Cursor cursor = contentResolver.query(channels_uri, TvDataHelper.programProjection, null, null, "weight DESC")) {
                        if (cursor == null) {
                            tvChannels = Collections.emptyList();
                        } else {
                            while (cursor.moveToNext()) {
                                // A row that fails to parse is logged and skipped, and the loop
                                // goes on with the next row.
                                try {
                                    TvChannel tvChannel = TvDataHelper.tvChannelFromCursor(cursor);
                                    Integer browsable = tvChannel.values.getAsInteger("browsable");
                                    // Only rows with browsable equal to 1 and a non-null key are
                                    // kept. A repeated key replaces the earlier channel but keeps
                                    // its first position in the LinkedHashMap.
                                    if (browsable != null && browsable == 1 && tvChannel.getKey() != null)
                                        channelMap.put(tvChannel.getKey(), tvChannel);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            tvChannels = channelMap.values();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // not kept: the next call asks the provider again
                        channelCache.remove(channel_id);
                        // Rows read before the failure are still returned for this call.
                        tvChannels = channelMap.values();
                    }
                }
            } else {
                tvChannels = Collections.emptyList();
            }
        } else {
            ArrayList watchNextItems = TvDataHelper.watchNextPrograms;
            tvChannels = Collections.emptyList();
        }
        ArrayList<ActionItem> tvActionItems = new ArrayList<ActionItem>();
        // Each channel is checked against hiddenItems by TvChannelItem.keyOf and becomes a type-6
        // card, matching category type 6.
        for (TvChannel tvChannel : tvChannels) {
            if (ActionItem.isNotHidden(TvChannelItem.keyOf(tvChannel), hiddenItems, null))
                tvActionItems.add(new TvChannelItem(6, tvChannel));
        }
        return tvActionItems;
    }

    /**
     * A null IntentQueryHelper.shortcuts means the shortcuts were never queried. It is set to an
     * empty list first, so this method does not query again while that field is non-null, even
     * when the query could not run. Below API 26, or without host permission, the cached list
     * stays empty.
     */
    public static ArrayList buildShortcutItems(ArrayList hiddenItems) {
        ArrayList shortcutActionItems = new ArrayList();
        List<ShortcutInfo> shortcuts = IntentQueryHelper.shortcuts;
        if (shortcuts == null) {
            IntentQueryHelper.shortcuts = new ArrayList<ShortcutInfo>();
            if (Build.VERSION.SDK_INT >= 26) {
                if (IntentQueryHelper.launcherApps == null)
                    IntentQueryHelper.launcherApps = (LauncherApps) PTApplication.getInstance().getSystemService("launcherapps");
                if (IntentQueryHelper.launcherApps != null && IntentQueryHelper.launcherApps.hasShortcutHostPermission()) {
                    // The helper calls run in this order: prepare, then create the query, then
                    // configure it, and only then call getShortcuts.
                    ShortcutQueryHelper.prepare();
                    LauncherApps.ShortcutQuery query = ShortcutQueryHelper.newQuery();
                    ShortcutQueryHelper.configure(query);
                    // Queries only the user of the current process.
                    IntentQueryHelper.shortcuts = IntentQueryHelper.launcherApps.getShortcuts(query, android.os.Process.myUserHandle());
                    // Keeps the cache non-null so the loop below can run safely.
                    if (IntentQueryHelper.shortcuts == null) // none while the user's profile is locked
                        IntentQueryHelper.shortcuts = new ArrayList<ShortcutInfo>();
                } else
                    LauncherPermissionHelper.onPermissionMissing();
            }
            shortcuts = IntentQueryHelper.shortcuts;
        }
        // ShortcutInfo calls need API 26. On older devices the cached list is empty anyway.
        if (Build.VERSION.SDK_INT >= 26)
            for (ShortcutInfo shortcutInfo : shortcuts) {
                // The hide key is the hash of the shortcut id, so shortcuts with the same id from
                // different apps share a key.
                if (ActionItem.isNotHidden(shortcutInfo.getId().hashCode(), hiddenItems, null)) {
                    ShortcutItem shortcutItem = new ShortcutItem(7, shortcutInfo);
                    if (shortcutItem.isAvailable())
                        shortcutActionItems.add(shortcutItem);
                }
            }
        return shortcutActionItems;
    }

    /**
     * Loads watch-next programs once into TvDataHelper.watchNextPrograms, newest engagement first,
     * keeping rows whose browsable flag is 1 and whose key is non-null. A null cursor leaves the
     * cache empty but non-null, so no later query runs. Each program becomes a type-5 card.
     */
    public static ArrayList buildWatchNextItems(ArrayList hiddenItems) {
        List<WatchNextProgram> watchNextProgramList;
        if (!TvDataHelper.isAvailable()) {
            watchNextProgramList = Collections.emptyList();

        } else {
            watchNextProgramList = TvDataHelper.watchNextPrograms;
            if (watchNextProgramList == null) {
                TvDataHelper.watchNextPrograms = new ArrayList<WatchNextProgram>();
                ContentResolver contentResolver = PTApplication.getInstance().getContentResolver();
                try (Cursor cursor = contentResolver.query(WatchNextContract.contentUri, TvDataHelper.programProjection, null, null, "last_engagement_time_utc_millis DESC")) {
                    if (cursor == null) {
                        watchNextProgramList = Collections.emptyList();
                    } else {
                        while (cursor.moveToNext()) {
                            try {
                                WatchNextProgram watchNextProgram = WatchNextProgram.fromCursor(cursor);
                                Integer browsable = watchNextProgram.values.getAsInteger("browsable");
                                // A missing browsable value counts as not browsable.
                                if (browsable != null ? browsable == 1 : false) {
                                    if (watchNextProgram.getKey() != null) {
                                        TvDataHelper.watchNextPrograms.add(watchNextProgram);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        watchNextProgramList = TvDataHelper.watchNextPrograms;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // After a failure, the programs read so far are returned and stay cached,
                    // unlike the channel cache, which removes its entry.
                    watchNextProgramList = TvDataHelper.watchNextPrograms;
                }
            }
        }
        ArrayList watchNextActionItems = new ArrayList();
        for (WatchNextProgram watchNextProgram : watchNextProgramList) {
            // A program is dropped when either its item key or the hash of its content id is in
            // hiddenItems.
            if (ActionItem.isNotHidden(TvChannelItem.keyOf(watchNextProgram), hiddenItems, null) && ActionItem.isNotHidden(watchNextProgram.getContentId().hashCode(), hiddenItems, null))
                watchNextActionItems.add(new TvChannelItem(5, watchNextProgram));
        }
        return watchNextActionItems;
    }

    /**
     * Clears the item selection first and then the category selection, each of which saves and
     * sends its own deselect event. It then selects the categoryMap instance with the same id, so
     * passing a copy of category 6 selects the managed category 6. An id missing from the map, or
     * a null argument, selects null, and the selection event is still sent.
     */
    public final void selectCategory(ActionCategory category) {
        deselectItem();
        deselectCategory();
        this.selectedCategory = (category != null ? (ActionCategory) this.categoryMap.get(category.mId) : category);
        notifyListeners(new CategorySelectionEvent(true, this.selectedCategory, -1, -1, 1));
    }

    /**
     * Returns without saving or notifying when there is no selected item, or when that item has no
     * category. The field is cleared after the event, so listeners still see the item during the
     * callback.
     */
    public final void deselectItem() {
        ActionItem actionItem = this.selectedItem;
        if (actionItem == null) {
            return;
        }
        if (actionItem.getCategory() == null) {
            return;
        }
        saveCategories();
        notifyListeners(new CategorySelectionEvent(false, this.selectedItem, -1, -1, 0));
        this.selectedItem = null;
    }

    /**
     * Does nothing without a selected category. Otherwise it saves and sends a deselect event,
     * then clears the field.
     */
    public final void deselectCategory() {
        if (this.selectedCategory == null) {
            return;
        }
        saveCategories();
        notifyListeners(new CategorySelectionEvent(false, this.selectedCategory, -1, -1, 1));
        this.selectedCategory = null;
    }

    /**
     * Adds or removes the item's key in string form; for example, key 12345 toggles "12345" in
     * mItems. An unknown category id changes nothing and saves nothing. mItems is the same list
     * that loadCategoryItems sorts by.
     */
    public final void toggleItem(int category_id, long item_key) {
        ActionCategory categoryById = getCategoryById(category_id);
        if (categoryById != null) {
            String stringKey = Long.toString(item_key);
            if (!categoryById.mItems.contains(stringKey))
                categoryById.mItems.add(stringKey);
            else
                categoryById.mItems.remove(stringKey);
            saveCategories();
        }
    }

    /**
     * Rebuilds the pool with no hidden filter, in this order: shortcuts, inputs, activities for 12
     * and 11, watch next, the type-4 static cards, then all channels. A card can appear more than
     * once; type-0 loading removes the duplicates.
     */
    public final void refreshAllItems() {
        this.allItems.clear();
        this.allItems.addAll(buildShortcutItems(null));
        this.allItems.addAll(buildInputItems(null));
        this.allItems.addAll(buildActivityItems(12, null));
        this.allItems.addAll(buildActivityItems(11, null));
        this.allItems.addAll(buildWatchNextItems(null));
        ArrayList<ActionItem> actionItems = new ArrayList<ActionItem>();
        // Iterates the static default array. mergeCategories places these same objects into
        // categoryMap, so they are the managed categories.
        for (ActionCategory category : defaultCategories) {
            if (category.mType == 4)
                actionItems.addAll(buildCategoryItems(category, null));
        }
        this.allItems.addAll(actionItems);
        this.allItems.addAll(buildTvChannelItems(0, null));
    }

    /**
     * A category that is not visible returns early and keeps its previous actions. Otherwise the
     * builder matching mType runs, every card is tagged with the category id and sorted against
     * mItems, and an adaptive category takes its ratio from the last card after sorting.
     */
    public final void loadCategoryItems(ActionCategory category) {
        List<ActionItem> category_actions;
        if (!category.mVisible)
            return;
        switch (category.mType) {
            case 5:
                category_actions = buildWatchNextItems(category.mHiddenItems);
                break;
            case 6:
                category_actions = buildTvChannelItems(category.getChannelId(), category.mHiddenItems);
                break;
            case 7:
                category_actions = buildShortcutItems(category.mHiddenItems);
                break;
            case 3:
                category_actions = buildActivityItems(11, category.mHiddenItems);
                break;
            case 2:
                category_actions = buildActivityItems(12, category.mHiddenItems);
                break;
            case 1:
                category_actions = buildInputItems(category.mHiddenItems);
                break;
            case 4:
                category_actions = buildCategoryItems(category, category.mHiddenItems);
                break;
            case 8:
                category_actions = buildMediaSessionItems(category.mHiddenItems);
                break;
            // Type 0 picks cards from allItems, so it stays empty until refreshAllItems has run.
            // With empty mItems it returns an empty row without scanning the pool.
            case 0:
                category_actions = new ArrayList<ActionItem>();
                if (!category.mItems.isEmpty()) {
                    String marker = ActionStrings.value;
                    // Keeps the pool items that pass CategoryFilter, then drops repeats.
                    // DistinctFilter records keys from ActionMapper(5) in a concurrent map, so
                    // only the first card with each key passes.
                    Stream<ActionItem> sortedStream = Collection$_EL.stream(this.allItems)
                            .filter(new CategoryFilter(category, 1))
                            .filter(new DistinctFilter(new ConcurrentHashMap(), new ActionMapper(5)));
                    category_actions = (List) sortedStream.map(new ActionMapper(6)).collect(Collectors.toList());
                }
                break;
            default:
                category_actions = new ArrayList<ActionItem>();
                break;
        }
        // Cards from the static arrays and from allItems are shared objects, so categoryId holds
        // the id of the last category that loaded them.
        for (ActionItem actionItem : category_actions)
            actionItem.categoryId = category.mId;
        try {
            // Sorts by the category's stored order in mItems. If the comparator throws, the
            // exception is ignored and the build order is kept.
            Collections.sort(category_actions, new ItemComparator(1, category.mItems));
        } catch (Exception e) {
        }
        category.actions = category_actions;
        // Only categories whose hasAdaptiveRatio check passes, and that have at least one card,
        // take the ratio of their last card.
        if (category.hasAdaptiveRatio() && !category_actions.isEmpty())
            category.ratio = ((ActionItem) category_actions.get(category_actions.size() - 1)).getRatio();
    }

    /**
     * Moves the selected card to a new index within its category. It returns -1 when the card's
     * key is not in mItems or the position is outside mItems. The swap happens only when mItems
     * and actions have the same length, which keeps the two lists parallel. A move to the current
     * index changes nothing, yet still notifies and returns the position.
     */
    public final int moveSelectedItem(int position) {
        ActionCategory category = this.selectedItem.getCategory();
        int sourceIndex = category.mItems.indexOf(this.selectedItem.getKey());
        if (sourceIndex < 0 || position < 0 || position >= category.mItems.size()) {
            return -1;
        }
        if (sourceIndex >= 0 && sourceIndex < category.mItems.size() && position >= 0 && position < category.mItems.size() && sourceIndex != position && category.mItems.size() == category.actions.size()) {
            ArrayList<String> stringIds = category.mItems;
            // Neighbouring indexes are swapped; larger jumps use ActionCategory.move. For example,
            // 2 to 3 swaps, while 0 to 3 calls move. The same choice is applied to both lists so
            // they stay aligned.
            if (Math.abs(sourceIndex - position) == 1) {
                Collections.swap(stringIds, sourceIndex, position);
            } else {
                ActionCategory.move(sourceIndex, position, stringIds);
            }
            List actionItems = category.actions;
            if (Math.abs(sourceIndex - position) == 1) {
                Collections.swap(actionItems, sourceIndex, position);
            } else {
                ActionCategory.move(sourceIndex, position, actionItems);
            }
        } else if (category.mItems.size() != category.actions.size()) {
            // the stored order and the built cards differ (an app was removed): nothing moved
            return -1;
        }
        // The event carries both indexes so listeners can animate the card from its old slot to
        // the new one.
        notifyListeners(new CategorySelectionEvent(true, this.selectedItem, sourceIndex, position, 0));
        return position;
    }

    /**
     * position is a step, such as +1 or -1, from the selected category's current index. Hidden
     * categories are stepped over, and a target past either end leaves the category where it is,
     * still notifies, and returns its current shown index. The return value counts only shown
     * categories.
     */
    public final int moveSelectedCategory(int position) {
        int fromPosition = this.categoryList.indexOf(this.selectedCategory);
        int targetPosition = fromPosition + position;
        // Skip over hidden categories in the move direction
        do {
            if (targetPosition < 0 || targetPosition > this.categoryList.size() - 1) {
                targetPosition = fromPosition;
                break;
            }
            // With [A shown, B hidden, C shown], A selected and a step of +1, the target skips B
            // and lands on index 2.
            if (!((ActionCategory) this.categoryList.get(targetPosition)).isShown()) {
                targetPosition += position;
            } else
                break;
        } while (true);
        if (!(fromPosition >= 0 && targetPosition >= 0 && targetPosition <= this.categoryList.size() - 1))
            return -1;
        int adjustedFromPosition = fromPosition;
        int adjustedToPosition = targetPosition;
        // Each hidden category before an index lowers that index by one. In the example above, the
        // source stays 0 and the target becomes 2 - 1 = 1, matching the visible rows.
        for (int i = 0; i < fromPosition; i++)
            if (!((ActionCategory) this.categoryList.get(i)).isShown())
                adjustedFromPosition--;
        for (int i = 0; i < targetPosition; i++)
            if (!((ActionCategory) this.categoryList.get(i)).isShown())
                adjustedToPosition--;
        if (fromPosition >= 0 && fromPosition <= this.categoryList.size() - 1 && targetPosition >= 0 && targetPosition <= this.categoryList.size() - 1 && fromPosition != targetPosition) {
            // The step is reused as a direction of exactly one slot per swap.
            if (fromPosition < targetPosition)
                position = 1;
            else
                position = -1;
            // Moves the category by adjacent swaps until it reaches the target. In the example,
            // [A, B, C] becomes [B, A, C] and then [B, C, A], and A's shown index is 1.
            for (ActionCategory actionCategory = (ActionCategory) this.categoryList.get(fromPosition); this.categoryList.indexOf(actionCategory) != targetPosition; ) {
                int index = this.categoryList.indexOf(actionCategory);
                Collections.swap(this.categoryList, index, index + position);
            }
        }
        notifyListeners(new CategorySelectionEvent(true, this.selectedCategory, adjustedFromPosition, adjustedToPosition, 1));
        return adjustedToPosition;
    }

    /**
     * Returns the unfiltered cards for a category. Type 4 chooses a static array by id, from 5 to
     * 9. Other type-4 ids, type 0 and any other type return null. Arrays.asList gives a fixed-size
     * view of the static array, so callers cannot add to it or remove from it.
     */
    public static List getItemsFor(ActionCategory category) {
        List<ActionItem> result = null;
        switch (category.mType) {
            case 5:
                result = buildWatchNextItems(null);
                break;
            case 6:
                result = buildTvChannelItems(category.getChannelId(), null);
                break;
            case 7:
                result = buildShortcutItems(null);
                break;
            case 3:
                result = buildActivityItems(11, null);
                break;
            case 2:
                result = buildActivityItems(12, null);
                break;
            case 1:
                result = buildInputItems(null);
                break;
            case 4:
                switch (category.mId) {
                    case 5:
                        result = Arrays.asList(settingsActions);
                        break;
                    case 6:
                        result = Arrays.asList(displayActions);
                        break;
                    case 7:
                        result = Arrays.asList(appActions);
                        break;
                    case 8:
                        result = Arrays.asList(systemActions);
                        break;
                    case 9:
                        result = Arrays.asList(aboutActions);
                        break;
                }
                break;
            case 8:
                result = buildMediaSessionItems(null);
                break;
        }
        return result;
    }

    /**
     * Copies the accepted cards into a new list. loadCategoryItems can therefore sort its result
     * without reordering the static arrays. A null result from getItemsFor becomes an empty list.
     */
    public static ArrayList buildCategoryItems(ActionCategory category, ArrayList hiddenItems) {
        ArrayList<ActionItem> result = new ArrayList<ActionItem>();
        List<ActionItem> items = getItemsFor(category);
        if (items == null) {
            items = Collections.emptyList();
        }
        for (ActionItem item : items) {
            if (item.isNotHiddenIn(hiddenItems))
                result.add(item);
        }
        return result;
    }

    /**
     * Creates the instance on the first call. The constructor reads preferences and merges
     * categories at that point.
     */
    public static CategoryManager getInstance() {
        if (instance == null)
            instance = new CategoryManager();
        return instance;
    }

    /**
     * Returns 15 categories in a fixed default order. The values 5 to 9 passed first to the last
     * five entries match the ids that getItemsFor maps to settingsActions through aboutActions.
     */
    public static ActionCategory[] createDefaultCategories() {
        ActionCategory[] defaultCategories = new ActionCategory[15];
        // getRatio(2) is used for the first category, getRatio(3) for watch next, and getRatio(1)
        // for all the others.
        float now_playing_factor = DimensionUtils.getRatio(2);
        defaultCategories[0] = new ActionCategory(12, 8, false, now_playing_factor, R.string.menu_now_playing, R.drawable.ic_menu_now_playing, R.color.ic_now_playing, emptyActions);
        float default_factor = DimensionUtils.getRatio(1);
        defaultCategories[1] = new ActionCategory(1, 1, false, default_factor, R.string.menu_inputs, R.drawable.ic_menu_input, R.color.ic_input, CategoryManager.inputActions);
        defaultCategories[2] = new ActionCategory(2, 0, true, default_factor, R.string.menu_favorites, R.drawable.ic_menu_favorites, R.color.ic_favorites, emptyActions);
        defaultCategories[3] = new ActionCategory(20, 0, true, default_factor, R.string.menu_video, R.drawable.ic_menu_video, R.color.ic_favorites, emptyActions);
        defaultCategories[4] = new ActionCategory(21, 0, true, default_factor, R.string.menu_music, R.drawable.ic_menu_music, R.color.ic_favorites, emptyActions);
        defaultCategories[5] = new ActionCategory(22, 0, true, default_factor, R.string.menu_games, R.drawable.ic_menu_games, R.color.ic_favorites, emptyActions);
        defaultCategories[6] = new ActionCategory(11, 7, true, default_factor, R.string.menu_shortcuts, R.drawable.ic_menu_shortcut, R.color.ic_shortcuts, emptyActions);
        defaultCategories[7] = new ActionCategory(3, 2, true, default_factor, R.string.menu_tv_apps, R.drawable.ic_menu_tv, R.color.ic_tv_shortcuts, emptyActions);
        defaultCategories[8] = new ActionCategory(4, 3, true, default_factor, R.string.menu_mobile_apps, R.drawable.ic_menu_mobile, R.color.ic_mobile_shortcuts, emptyActions);
        defaultCategories[9] = new ActionCategory(10, 5, true, DimensionUtils.getRatio(3), R.string.menu_watch_next, R.drawable.ic_menu_watch_next, R.color.ic_watch_next, emptyActions);
        defaultCategories[10] = new ActionCategory(5, 4, true, default_factor, R.string.menu_settings, R.drawable.ic_menu_settings, R.color.ic_settings, settingsActions);
        defaultCategories[11] = new ActionCategory(6, 4, true, default_factor, R.string.menu_display, R.drawable.ic_menu_display, R.color.ic_display, displayActions);
        defaultCategories[12] = new ActionCategory(7, 4, true, default_factor, R.string.menu_apps, R.drawable.ic_menu_app, R.color.ic_apps, appActions);
        defaultCategories[13] = new ActionCategory(8, 4, true, default_factor, R.string.menu_system, R.drawable.ic_menu_system, R.color.ic_system, systemActions);
        defaultCategories[14] = new ActionCategory(9, 4, true, default_factor, R.string.menu_about, R.drawable.ic_menu_about, R.color.ic_about, aboutActions);
        return defaultCategories;
    }

    /**
     * Queues the save and returns at once. deselectItem, deselectCategory and toggleItem do not
     * wait for the write.
     */
    public final void saveCategories() {
        ExecutorHolder.saveExecutor.execute(new SaveCategoriesTask(this, 0));
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        // Loading runs on the load executor, so categories may not be filled yet when onCreate
        // returns.
        ExecutorHolder.loadExecutor.execute(new LoadCategoriesTask(1, this, true));
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        // The owner must implement FragmentListener or this cast throws. An owner already in the
        // list is not added again.
        FragmentListener setting_listener = (FragmentListener) owner;
        if (!this.listeners.contains(setting_listener)) {
            this.listeners.add(setting_listener);
            // Only the item selection is replayed, and it is sent through MainFragment, so any
            // owner reaching this branch must be a MainFragment.
            if (this.selectedItem != null) {
                ((MainFragment) setting_listener).onSelectionChanged(true, this.selectedItem, -1, -1);
            }
        }
    }

    @Override
    public final void onResume(LifecycleOwner owner) {

    }

    @Override
    public final void onPause(LifecycleOwner owner) {

    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        // Removes the owner so that stopped owners receive no events. resume, pause and destroy do
        // nothing.
        FragmentListener setting_listener = (FragmentListener) owner;
        listeners.remove(setting_listener);
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {

    }

    /**
     * Saved categories are collected into an insertion-ordered map built through ActionMapper(2),
     * KeepExistingMerger and ReplaceMerger. Each default then takes over the slot of its saved
     * match and absorbs that match's state through mergeFrom. Because replacing a value keeps the
     * key's position, the saved order survives; for example, saved [9, 5] puts About before
     * Settings. Defaults with no saved match are added at the end.
     */
    public final void mergeCategories(ArrayList categories, List defaultCategories, boolean sortCategories) {
        LinkedHashMap<Integer, ActionCategory> categoryMap = (LinkedHashMap<Integer, ActionCategory>) Collection$_EL.stream(categories)
                .collect(Collectors.toMap(new ActionMapper(2), Function.identity(), new KeepExistingMerger(0), new ReplaceMerger(0)));
        List<Integer> defaultCategoryIds = (List<Integer>) Collection$_EL.stream(defaultCategories)
                .map(new ActionMapper(3))
                .collect(Collectors.toList());
        for (ActionCategory defaultCategory : (List<ActionCategory>) defaultCategories) {
            int categoryKey;
            // The lookup tries the storage key, then mId. When neither is present, categoryKey
            // ends as the storage key, and the default is added under it.
            if (categoryMap.containsKey((categoryKey = defaultCategory.getStorageKey())) || categoryMap.containsKey((categoryKey = defaultCategory.mId)) || categoryMap.containsKey((categoryKey = defaultCategory.getStorageKey()))) {
                ActionCategory existingCategory = (ActionCategory) categoryMap.get(Integer.valueOf(categoryKey));
                if (existingCategory != null) {
                    defaultCategory.mergeFrom(existingCategory);
                }
            }
            categoryMap.put(categoryKey, defaultCategory);
        }
        // Filters the map by the default ids and the sort flag before the list and the map are
        // built from what remains.
        CategoryRemovalFilter categoryRemovalFilter = new CategoryRemovalFilter(defaultCategoryIds, sortCategories);
        Collection$_EL.removeIf(categoryMap.values(), categoryRemovalFilter);
        this.categoryList = new ArrayList<ActionCategory>(categoryMap.values());
        // Rebuilds categoryMap from the kept categories with keys from ActionMapper(4).
        // getCategoryById and selectCategory read this map.
        this.categoryMap = (LinkedHashMap<Integer, ActionCategory>) Collection$_EL.stream(categoryMap.values())
                .collect(Collectors.toMap(new ActionMapper(4), Function.identity(), new KeepExistingMerger(1), new ReplaceMerger(1)));
    }

    public final void notifyListeners(Consumer consumer) {
        // Each event object is a Consumer that receives every registered listener in turn.
        Iterable$_EL.forEach(this.listeners, consumer);
    }

    public final void saveCategoryAsync(ActionCategory category, Runnable callback) {
        // Runs on the load executor, not the save executor. The callback is handed to the task.
        ExecutorHolder.loadExecutor.execute(new androidx.fragment.app.CategoryUpdateTask(this, category, false, callback, 1));
    }

    public final ActionCustomizer getCustomizer(long key) {
        // Returns null for unknown keys and for customizers that were disabled at start-up.
        return (ActionCustomizer) this.customizerMap.get(key);
    }

    public final ActionCategory getCategoryById(int id) {
        // Returns null for an id that mergeCategories did not keep.
        return (ActionCategory) this.categoryMap.get(id);
    }

    public final void notifyItemChanged(ActionCategory category, ActionItem item) {
        notifyListeners(new ItemSelectedEvent(category, item));
    }

    public final void notifyCategoryChanged(ActionCategory category) {
        notifyListeners(new CategoryChangedEvent(0, category));
    }

    /**
     * Loads preview programs once into TvDataHelper.previewPrograms and gives back one category
     * per program. A null cursor caches an empty list, and a failure keeps whatever was read
     * before it. Categories are reused from categoryCache, so callers receive the same object for
     * a program id on each call.
     */
    public final ArrayList getWatchNextCategories() {
        List<PreviewProgram> previewPrograms;
        if (!TvDataHelper.isAvailable()) {
            previewPrograms = Collections.emptyList();
        } else {
            previewPrograms = TvDataHelper.previewPrograms;
            if (previewPrograms == null) {
                TvDataHelper.previewPrograms = new ArrayList<PreviewProgram>();
                ContentResolver contentResolver = PTApplication.getInstance().getContentResolver();
                try (Cursor cursor = contentResolver.query(PreviewProgramContract.contentUri, TvDataHelper.previewProjection, null, null, null);) {

                    if (cursor == null) {
                        previewPrograms = Collections.emptyList();

                    } else {
                        while (cursor.moveToNext()) {
                            try {
                                PreviewProgram previewProgram = TvDataHelper.previewProgramFromCursor(cursor);
                                ContentValues row = previewProgram.values;
                                // The isEmpty check skips rows with no type before equals is
                                // called. Rows from packages whose name contains
                                // ".tvrecommendations" are excluded.
                                if (!TextUtils.isEmpty(row.getAsString("type")) && row.getAsString("type").equals("TYPE_PREVIEW") && !previewProgram.getPackageName().contains(".tvrecommendations"))
                                    TvDataHelper.previewPrograms.add(previewProgram);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        previewPrograms = TvDataHelper.previewPrograms;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    previewPrograms = TvDataHelper.previewPrograms;
                }
            }
        }

        ArrayList<ActionCategory> watchNextCategories = new ArrayList<ActionCategory>();
        for (PreviewProgram previewProgram : previewPrograms) {
            // The (int) cast keeps the low 32 bits of the program id, and that value is the
            // SparseArray key.
            int intentUri = (int) previewProgram.getId();
            ActionCategory watchNextCategory = (ActionCategory) CategoryManager.this.categoryCache.get(intentUri);
            if (watchNextCategory == null) {
                // A new category is built only on a cache miss and then stored, so later calls
                // reuse it.
                watchNextCategory = new ActionCategory(previewProgram);
                CategoryManager.this.categoryCache.put(intentUri, watchNextCategory);
            }
            watchNextCategories.add(watchNextCategory);
        }
        return watchNextCategories;
    }
}
