/*
 * Builds the app-selection screen for one category. For channel categories (type 5) it first fills
 * a channel section with a slider for the channel item limit and one switch per channel app. It
 * then fills a TV section and a mobile section from installed apps. Categories with an id above 0
 * get switches that show whether each app belongs to the category, while id 0 or below gets plain
 * rows that launch the app. All icons are loaded through the shared lazy image loader, and every
 * switch shares one lazily built change handler.
 */
package com.zaldatra.projengmenu.ui.settings.preferenceFragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import com.zaldatra.projengmenu.R;
import com.zaldatra.projengmenu.ui.settings.preference.AppCustomSwitchPreference;
import com.zaldatra.projengmenu.ui.settings.preference.AppPreference;
import com.zaldatra.projengmenu.ui.settings.preference.CustomMaterialSliderPreference;
import com.zaldatra.projengmenu.ui.settings.preference.PTPreferenceCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;

import unnamed.ActivityItem;
import unnamed.AppContextHolder;
import unnamed.AppFilter;
import unnamed.AppLongClickListener;
import unnamed.AppManager;
import unnamed.AppSettings;
import unnamed.BaseActivity;
import unnamed.BaseSettingsFragment;
import unnamed.Category;
import unnamed.Channel;
import unnamed.ChannelStore;
import unnamed.CollectionSizing;
import unnamed.CollectionSorting;
import unnamed.CoroutineJob;
import unnamed.CoroutineLauncher;
import unnamed.Dimensions;
import unnamed.Drawables;
import unnamed.FragmentLazyInit;
import unnamed.GlyphDrawable;
import unnamed.IconGlyph;
import unnamed.IconReadyCallback;
import unnamed.ImageRequest;
import unnamed.ImageRequestBuilder;
import unnamed.ImageRequestManager;
import unnamed.ItemComparator;
import unnamed.Jobs;
import unnamed.LaunchClickListener;
import unnamed.LazyValue;
import unnamed.LimitChangeListener;
import unnamed.MainDispatcherHolder;
import unnamed.PreferenceChangeHandler;
import unnamed.Scopes;
import unnamed.SettingItem;
import unnamed.SuspendTask;
import unnamed.ThemeColors;
import unnamed.Tinting;

public class CategoryAppsPreferencesFragment extends BaseSettingsFragment {
    /**
     * The three lazies share FragmentLazyInit and differ only by the index passed to it, which
     * picks what each one yields.
     */
    public final LazyValue categoryLazy = new LazyValue(new FragmentLazyInit(this, 0));
    public final LazyValue switchListenerLazy = new LazyValue(new FragmentLazyInit(this, 1));
    public final LazyValue imageLoaderLazy = new LazyValue(new FragmentLazyInit(this, 2));
    /**
     * Holds the job last started by reloadApps so that the next reload can cancel it; it stays
     * null until the first reload.
     */
    public CoroutineJob loadJob;

    public final Category getCategory() {
        return (Category) this.categoryLazy.getValue();
    }

    @Override
    public final int getPreferencesXml() {
        return R.xml.settings_category_apps;
    }

    @Override
    public final void onCreatePreferences(String str, Bundle bundle) {
        super.onCreatePreferences(str, bundle);
        // The id > 0 test separates a real category from the all-apps view; the header icon and
        // addAppPreferences branch on the same test.
        setScreenTitle(getString(getCategory().id > 0 ? R.string.prefs_category_apps : R.string.prefs_all_apps));
        Context context = preferenceManager.g.u;
        PreferenceGroup preferenceGroup = (PTPreferenceCategory) findPreference("channels");
        if (preferenceGroup != null) {
            // Only channel categories (type 5) show the channel section
            if (getCategory().type != 5) {
                // Non-channel categories lose the whole channel section, slider included.
                preferenceManager.g.removePreference(preferenceGroup);
            } else {
                SettingItem limitSetting = AppSettings.CHANNEL_ITEM_LIMIT;
                int limit = ((Number) limitSetting.getValue()).intValue();
                CustomMaterialSliderPreference customMaterialSliderPreference = new CustomMaterialSliderPreference(context);
                customMaterialSliderPreference.setTitle(getString(limitSetting.titleRes));
                customMaterialSliderPreference.M = false;
                customMaterialSliderPreference.setKey(limitSetting.getKey());
                Integer minValue = (Integer) limitSetting.minValue;
                // When the setting defines no bounds or step, the slider falls back to a range of
                // 0 to 10 with a step of 1.
                customMaterialSliderPreference.setValueFrom(minValue != null ? minValue.intValue() : 0);
                Integer maxValue = (Integer) limitSetting.maxValue;
                customMaterialSliderPreference.setValueTo(maxValue != null ? maxValue.intValue() : 10);
                Integer step = (Integer) limitSetting.step;
                customMaterialSliderPreference.setStepSize(step != null ? step.intValue() : 1);
                IconGlyph glyph = limitSetting.icon;
                if (glyph == null) {
                    glyph = null;
                }
                BaseActivity activity;
                GlyphDrawable iconDrawable;
                // An icon is only built when the setting has a glyph and the fragment is attached
                // to an activity. Updates are paused while the tint is applied and then resumed,
                // and invalidateSelf forces a single redraw with the tint.
                if (glyph != null && (activity = getActivity()) != null) {
                    iconDrawable = new GlyphDrawable(activity, glyph);
                    iconDrawable.setUpdatesEnabled(false);
                    Tinting.applyTint(iconDrawable, ThemeColors.getIconColor());
                    iconDrawable.setUpdatesEnabled(true);
                    iconDrawable.invalidateSelf();
                } else {
                    iconDrawable = null;
                }
                customMaterialSliderPreference.setIcon(iconDrawable);
                customMaterialSliderPreference.valueLabelVisible = false;
                customMaterialSliderPreference.notifyChanged();
                customMaterialSliderPreference.setValue(limit, true);
                // A stored limit of 0 shows the "no limit" text; a limit of 5 shows "5".
                customMaterialSliderPreference.setSummary(limit == 0 ? getString(R.string.global_no_limit) : String.valueOf(limit));
                customMaterialSliderPreference.y = new LimitChangeListener(limitSetting, customMaterialSliderPreference, this);
                preferenceGroup.addPreference(customMaterialSliderPreference);
                // Keying by label in case-insensitive order sorts the channel apps alphabetically.
                // It also merges labels that differ only in case: if "news" and "News" both
                // appear, only the item put last is kept.
                TreeMap<String, ActivityItem> treeMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                Iterable<Channel> channels = ChannelStore.getAll();
                ArrayList<ActivityItem> arrayList = new ArrayList<>();
                // A channel is skipped when it has no package name, when its package has no launch
                // intent, or when that intent resolves to no activity.
                for (Channel channel : channels) {
                    String packageName = channel.getPackageName();
                    ActivityItem channelItem;
                    if (packageName != null) {
                        Intent intent = AppManager.getLaunchIntent(AppContextHolder.get(), packageName);
                        ActivityInfo info;
                        if (intent != null) {
                            info = intent.resolveActivityInfo(AppContextHolder.get().getPackageManager(), 0);
                        } else {
                            info = null;
                        }
                        channelItem = info != null ? new ActivityItem(0, info) : null;
                    } else {
                        channelItem = null;
                    }
                    if (channelItem != null) {
                        arrayList.add(channelItem);
                    }
                }
                for (ActivityItem activityItem : arrayList) {
                    treeMap.put(activityItem.getLabel(), activityItem);
                }
                for (String label : treeMap.keySet()) {
                    ActivityItem item = treeMap.get(label);
                    if (item != null) {
                        int itemId = item.id;
                        AppCustomSwitchPreference appCustomSwitchPreference = new AppCustomSwitchPreference(context);
                        appCustomSwitchPreference.setTitle(item.getLabel());
                        appCustomSwitchPreference.M = false;
                        appCustomSwitchPreference.setKey(String.valueOf(itemId));
                        // A channel switch starts on unless the item's id is listed in hiddenApps.
                        appCustomSwitchPreference.setChecked(!getCategory().hiddenApps.contains(itemId));
                        loadAppIcon(appCustomSwitchPreference, item);
                        // Every switch gets the same handler instance, so the handler has to tell
                        // switches apart by their key, which is set to the item id.
                        appCustomSwitchPreference.y = (PreferenceChangeHandler) this.switchListenerLazy.getValue();
                        preferenceGroup.addPreference(appCustomSwitchPreference);
                    }
                }
            }
        }
        Context tvContext = preferenceManager.g.u;
        addAppPreferences(tvContext, AppFilter.ONLY_TV, "category_tv_apps");
        Context mobileContext = preferenceManager.g.u;
        addAppPreferences(mobileContext, AppFilter.ONLY_MOBILE, "category_mobile_apps");
    }

    public final void addAppPreferences(Context context, AppFilter filter, String key) {
        PreferenceGroup preferenceGroup = (PTPreferenceCategory) findPreference(key);
        if (preferenceGroup != null) {
            // Built-in categories keep only their own section: a category with id 3 keeps the TV
            // group and loses the mobile one, and id 4 does the reverse. User-created categories
            // keep both.
            if (!getCategory().isUserCreated() && (filter == AppFilter.ONLY_TV && getCategory().id != 3
                    || filter == AppFilter.ONLY_MOBILE && getCategory().id != 4)) {
                preferenceManager.g.removePreference(preferenceGroup);
            }
            List<ResolveInfo> resolveInfos = AppManager.INSTANCE.queryApps(filter, true);
            // With no matching apps the section is removed and nothing more is built for it.
            if (resolveInfos.isEmpty()) {
                preferenceManager.g.removePreference(preferenceGroup);
                return;
            }
            // The list is presized from the query result, with 10 as the fallback capacity.
            ArrayList<ActivityItem> items = new ArrayList<>(CollectionSizing.sizeOrDefault(resolveInfos, 10));
            for (ResolveInfo resolveInfo : resolveInfos) {
                items.add(new ActivityItem(0, Objects.requireNonNull(resolveInfo.activityInfo)));
            }
            for (ActivityItem item : (List<ActivityItem>) CollectionSorting.sortedWith(items, new ItemComparator(2))) {
                // Real categories get a membership switch for each app; id 0 or below gets a
                // launchable row instead.
                if (getCategory().id > 0) {
                    AppCustomSwitchPreference appCustomSwitchPreference = new AppCustomSwitchPreference(Objects.requireNonNull(context));
                    appCustomSwitchPreference.setTitle(item.getLabel());
                    appCustomSwitchPreference.M = false;
                    appCustomSwitchPreference.setKey(String.valueOf(item.id));
                    Category category = getCategory();
                    ActivityInfo activityInfo = (ActivityInfo) item.info;
                    // Membership is looked up by the hash code of the package name, not by the
                    // item id that is used as the key.
                    int hashCode = activityInfo.packageName.hashCode();
                    int type = category.type;
                    // Types 2 and 3 list hidden apps; other types list included apps
                    appCustomSwitchPreference.setChecked(type != 2 && type != 3
                            ? category.includedApps.contains(Integer.valueOf(hashCode))
                            : !category.hiddenApps.contains(Integer.valueOf(hashCode)));
                    loadAppIcon(appCustomSwitchPreference, item);
                    appCustomSwitchPreference.y = (PreferenceChangeHandler) this.switchListenerLazy.getValue();
                    preferenceGroup.addPreference(appCustomSwitchPreference);
                    continue;
                }
                AppPreference appPreference = new AppPreference(Objects.requireNonNull(context), null, 0);
                appPreference.setTitle(item.getLabel());
                appPreference.M = false;
                appPreference.setKey(String.valueOf(item.id));
                loadAppIcon(appPreference, item);
                // A click launches the app through LaunchClickListener, and a long click goes to
                // AppLongClickListener along with this fragment and the item.
                appPreference.z = new LaunchClickListener(1, item, context);
                appPreference.longClickListener = new AppLongClickListener(0, this, item);
                preferenceGroup.addPreference(appPreference);
            }
        }
    }

    public final void loadAppIcon(Preference preference, ActivityItem item) {
        // Sets W and notifies only when it actually flips, so repeated icon loads cause no extra
        // refresh.
        if (!preference.W) {
            preference.W = true;
            preference.notifyChanged();
        }
        ImageRequestManager requestManager = (ImageRequestManager) this.imageLoaderLazy.getValue();
        // A banner URI is preferred, and the activity's icon URI is used only when there is no
        // banner.
        Uri iconUri = item.getBannerUri();
        if (iconUri == null) {
            iconUri = AppManager.getIconUri((ActivityInfo) item.info);
        }
        ImageRequestBuilder builder = requestManager.asType(Drawable.class).load(iconUri);
        int size = Dimensions.dpToPx(60);
        // The icon is requested at 60dp square. If it cannot be loaded, channel categories fall
        // back to a default card drawable and all others to a default app drawable.
        ImageRequest request = (ImageRequest) ((ImageRequest) builder.override(size, size))
                .fallback(getCategory().type == 5 ? R.drawable.ic_default_card : R.drawable.ic_default_app);
        // The callback is given the preference and the item, so each result reaches the row that
        // asked for it.
        request.into(new IconReadyCallback(preference, item, 0), request);
    }

    @Override
    public final Drawable getHeaderIcon() {
        return Drawables.getDrawable(AppContextHolder.get(), getCategory().id > 0 ? R.drawable.ic_pref_category_apps : R.drawable.ic_pref_grid);
    }

    public final void reloadApps() {
        CoroutineJob currentJob = this.loadJob;
        // Cancelling the previous job first stops two reloads from running side by side.
        if (currentJob != null) {
            Jobs.cancel(currentJob);
        }
        this.loadJob = CoroutineLauncher.launch(Scopes.of(this), MainDispatcherHolder.MAIN, null, new SuspendTask(this, null, 8), 2);
    }
}
