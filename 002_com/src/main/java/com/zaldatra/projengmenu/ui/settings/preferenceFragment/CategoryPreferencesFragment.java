/*
 * Edits the settings of a single category, reached by the lazily resolved category.
 * bindPreferences copies the category's fields into the preferences and attaches listeners.
 * onPreferenceTreeClick writes switch changes straight back into the category and usually follows
 * with refreshCategory, which cancels any refresh still pending before launching a new one. The
 * icon hooks inherited from IconSettingsFragment read and write the category's customIcon and load
 * it through the shared image loader. Edits stay in memory until onStop calls
 * CategoryManager.save.
 */
package com.zaldatra.projengmenu.ui.settings.preferenceFragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.TwoStatePreference;

import com.zaldatra.projengmenu.R;
import com.zaldatra.projengmenu.ui.settings.preference.CustomSwitchPreference;
import com.zaldatra.projengmenu.ui.settings.preference.MaterialSliderPreference;
import com.zaldatra.projengmenu.ui.settings.preference.PTPreferenceCategory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AppSettings;
import unnamed.ArrayHelpers;
import unnamed.Category;
import unnamed.CategoryActionListener;
import unnamed.CategoryAdvancedFragment;
import unnamed.CategoryChangeListener;
import unnamed.CategoryManager;
import unnamed.CategoryShownCallback;
import unnamed.Channel;
import unnamed.ChannelAccess;
import unnamed.CoroutineJob;
import unnamed.CoroutineLauncher;
import unnamed.Dimensions;
import unnamed.Drawables;
import unnamed.EmptyItemList;
import unnamed.FragmentFunction;
import unnamed.IconSettingsFragment;
import unnamed.IconTarget;
import unnamed.ImageRequest;
import unnamed.ImageRequestBuilder;
import unnamed.ImageRequestManager;
import unnamed.InlineDrawables;
import unnamed.Jobs;
import unnamed.LauncherItem;
import unnamed.LazyValue;
import unnamed.MainDispatcherHolder;
import unnamed.NotificationAccess;
import unnamed.PickerContract;
import unnamed.RefreshTask;
import unnamed.RestoreClickListener;
import unnamed.ResultLauncher;
import unnamed.ScaleChangeListener;
import unnamed.ScaleOptions;
import unnamed.Scopes;
import unnamed.SimpleClickListener;
import unnamed.SortOrder;
import unnamed.Spans;
import unnamed.Toasts;

public class CategoryPreferencesFragment extends IconSettingsFragment {

    public final LazyValue categoryLazy = new LazyValue(new FragmentFunction(7, this));
    /**
     * The launcher is registered in the constructor because the AndroidX result API requires
     * registration before the fragment is created; registering later throws.
     */
    public final ResultLauncher imagePickerLauncher;
    /**
     * This value is static, so every instance shares it, and it is overwritten each time a
     * category is bound.
     */
    public static int lastCategoryId;
    public CoroutineJob refreshJob;

    public CategoryPreferencesFragment() {
        this.imagePickerLauncher = (ResultLauncher) registerForActivityResult(new CategoryActionListener(this, 0), new PickerContract(1));
    }

    @Override
    public final String getIconName() {
        // The category id, as a string, names the icon.
        return String.valueOf(getCategory().id);
    }

    @Override
    public final boolean hasCustomIcon() {
        // An empty customIcon string means there is no custom icon.
        return getCategory().customIcon.length() > 0;
    }

    @Override
    public final void setIconUri(Uri uri) {
        Category category = getCategory();
        String uriString = uri != null ? uri.toString() : null;
        // Clearing the icon with a null URI stores "", which makes hasCustomIcon return false
        // afterwards.
        if (uriString == null) {
            uriString = "";
        }
        category.customIcon = uriString;
    }

    @Override
    public final Uri getIconUri() {
        return getCategory().getIconUri();
    }

    @Override
    public final void loadIcon() {
        ImageRequestManager requestManager = (ImageRequestManager) this.imageLoaderLazy.getValue();
        Object icon = getCategory().getIconUri();
        // When the category has no icon URI, Category.DEFAULT_ICON is loaded; the same drawable
        // also serves as the fallback if loading fails.
        if (icon == null) {
            icon = Category.DEFAULT_ICON;
        }
        ImageRequestBuilder builder = requestManager.load(icon);
        int size = Dimensions.dpToPx(60);
        ImageRequestBuilder resized = (ImageRequest) builder.override(size, size);
        ImageRequest request = (ImageRequest) resized.fallback(Category.DEFAULT_ICON);
        request.into(new IconTarget(3, this), request);
    }

    @Override
    public final void refreshCategory() {
        CoroutineJob currentJob = this.refreshJob;
        // Cancelling the pending refresh means that rapid toggling leaves only the latest refresh
        // job running.
        if (currentJob != null) {
            Jobs.cancel(currentJob);
        }
        this.refreshJob = CoroutineLauncher.launch(Scopes.of(this), MainDispatcherHolder.MAIN, null, new RefreshTask(this, null, 0), 2);
    }

    public final Category getCategory() {
        return (Category) this.categoryLazy.getValue();
    }

    @Override
    public int getPreferencesXml() {
        return R.xml.settings_category;
    }

    @Override
    public final void onCreatePreferences(String str, Bundle bundle) {
        super.onCreatePreferences(str, bundle);
        showEmptyTitleWarning();
        bindPreferences();
    }

    @Override
    public final void onResume() {
        // Sets called directly instead of calling super.onResume, then moves focus into the
        // preference list.
        this.called = true;
        this.listView.requestFocus();
    }

    @Override
    public final void onStop() {
        // Saving before super.onStop persists every edit made on this screen once the user leaves
        // it.
        CategoryManager.save();
        super.onStop();
    }

    public final void showEmptyTitleWarning() {
        // The warning toast appears only for a category that is visible but has no items; hidden
        // or non-empty categories stay silent.
        if (getCategory().visible) {
            if (getCategory().hasItems()) {
                return;
            }
            String message = getString(R.string.prefs_category_visible_empty);
            Toasts.show(0, message);
        }
    }

    @Override
    public final boolean onPreferenceTreeClick(Preference preference) {
        // Each case writes to the category on every click. The show_app_title and sliding cases
        // store the inverse of the switch's i0 value, while the multiline and visible cases store
        // it unchanged.
        String key = preference.F;
        if (key != null) {
            switch (key) {
                case "category_show_app_title":
                    getCategory().appTitleHidden = !((CustomSwitchPreference) preference).i0;
                    refreshCategory();
                    break;
                case "category_multiline":
                    getCategory().multiline = ((CustomSwitchPreference) preference).i0;
                    Preference slidingPreference = findPreference("category_sliding_single_row");
                    if (slidingPreference != null) {
                        // Multiline and the sliding single row exclude each other: turning
                        // multiline on hides the sliding switch and shows the background color
                        // entry, and turning it off does the reverse.
                        slidingPreference.setVisible(!getCategory().multiline);
                    }
                    Preference backgroundColorPreference = findPreference("category_background_color");
                    if (backgroundColorPreference != null) {
                        backgroundColorPreference.setVisible(getCategory().multiline);
                    }
                    refreshCategory();
                    break;
                case "category_visible":
                    getCategory().visible = ((CustomSwitchPreference) preference).i0;
                    // Showing a channel category first asks for its channel to be made browsable,
                    // then publishes the category. Hiding it only refreshes the category list and
                    // does not call refreshCategory.
                    if (getCategory().visible) {
                        Channel channel = getCategory().channel;
                        if (channel != null) {
                            ChannelAccess.requestBrowsable(getActivity(), channel.getChannelId());
                        }
                        CategoryManager.publishCategory(getCategory(), new CategoryShownCallback(this, 0));
                    } else {
                        CategoryManager.refreshCategories();
                    }
                    break;
                case "category_sliding_single_row":
                    getCategory().slidingDisabled = !((CustomSwitchPreference) preference).i0;
                    refreshCategory();
                    break;
                default:
                    break;
            }
        }
        // Every click, handled or not, is still passed to super, and super's result is returned.
        return super.onPreferenceTreeClick(preference);
    }

    @Override
    public final int getHeaderColor() {
        // A category color of 0 gives a header color of 0; any other value defers to the parent's
        // header color.
        if (getCategory().getColor() != 0) {
            return super.getHeaderColor();
        }
        return 0;
    }

    public void bindPreferences() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        setScreenTitle(getCategory().getTitle());
        lastCategoryId = getCategory().id;
        // Notification categories need notification access before anything else is shown
        if (getCategory().type == 8) {
            if (!NotificationAccess.isGranted()) {
                preferenceManager.g.removeAll();
                Preference preference = new Preference(context, null);
                preference.setTitle(getString(R.string.prefs_category_notification_permission));
                preference.setIcon(Drawables.getDrawable(context, R.drawable.ic_pref_open));
                preference.z = new SimpleClickListener(20);
                preferenceManager.g.addPreference(preference);
                return;
            }
        }
        EditTextPreference editTextPreference = (EditTextPreference) findPreference("category_title");
        if (editTextPreference != null) {
            editTextPreference.setText(getCategory().getTitle());
            editTextPreference.setSummary(getCategory().getTitle());
            editTextPreference.y = new CategoryChangeListener(this, 0);
        }
        TwoStatePreference visiblePreference = (CustomSwitchPreference) findPreference("category_visible");
        if (visiblePreference != null) {
            visiblePreference.setChecked(getCategory().visible);
        }
        TwoStatePreference multilinePreference = (CustomSwitchPreference) findPreference("category_multiline");
        if (multilinePreference != null) {
            multilinePreference.setChecked(getCategory().multiline);
        }
        Preference backgroundColorPreference = findPreference("category_background_color");
        if (backgroundColorPreference != null) {
            backgroundColorPreference.setVisible(getCategory().multiline);
            backgroundColorPreference.z = new CategoryActionListener(this, 1);
        }
        CustomSwitchPreference slidingPreference = (CustomSwitchPreference) findPreference("category_sliding_single_row");
        if (slidingPreference != null) {
            slidingPreference.setChecked(!getCategory().slidingDisabled);
            slidingPreference.setVisible(!getCategory().multiline);
        }
        CustomSwitchPreference appTitlePreference = (CustomSwitchPreference) findPreference("category_show_app_title");
        if (appTitlePreference != null) {
            appTitlePreference.setChecked(!getCategory().appTitleHidden);
            boolean enabled = (Boolean) AppSettings.SHOW_APP_TITLES.getValue();
            // J follows the global SHOW_APP_TITLES setting. Dependents are notified only when it
            // changes, so rebinding with the same value triggers nothing.
            if (appTitlePreference.J != enabled) {
                appTitlePreference.J = enabled;
                appTitlePreference.notifyDependencyChange(appTitlePreference.shouldDisableDependents());
                appTitlePreference.notifyChanged();
            }
        }
        Preference changeIconPreference = findPreference("category_change_icon");
        if (changeIconPreference != null) {
            changeIconPreference.y = iconChangeListener;
        }
        setupIconPreference("category_change_icon");
        MaterialSliderPreference scalePreference = (MaterialSliderPreference) findPreference("category_scale");
        if (scalePreference != null) {
            float scale = getCategory().scale;
            int index;
            // Scale maps to slider positions by exact float match: 0.6 to 0, 0.8 to 1, 1.2 to 3
            // and 1.4 to 4. Any other value, 1.0 among them, lands on the middle position 2.
            if (scale == 0.6F) {
                index = 0;
            } else if (scale == 0.8F) {
                index = 1;
            } else if (scale == 1.2F) {
                index = 3;
            } else if (scale == 1.4F) {
                index = 4;
            } else {
                index = 2;
            }
            scalePreference.setSummary(ScaleOptions.LABELS[index]);
            scalePreference.setValue(index, true);
            scalePreference.y = new ScaleChangeListener(this, scalePreference, 1);
        }
        Preference advancedPreference = findPreference("category_advanced");
        if (advancedPreference != null) {
            // The advanced entry gets CategoryAdvancedFragment's name in H and the category id
            // under "catId" in its extras.
            advancedPreference.H = CategoryAdvancedFragment.class.getCanonicalName();
            advancedPreference.getExtras().putInt("catId", getCategory().id);
        }
        ListPreference deletePreference = (ListPreference) findPreference("category_delete");
        if (deletePreference != null) {
            Category category = getCategory();
            // Delete is offered only for user-created categories with an id of at least 23. Its
            // value is reset to "0" on every bind.
            deletePreference.setVisible(category.isUserCreated() && category.id >= 23);
            deletePreference.setValue("0");
            deletePreference.y = new CategoryChangeListener(this, 1);
        }
        ListPreference orderPreference = (ListPreference) findPreference("category_order");
        if (orderPreference != null) {
            Category category = getCategory();
            ArrayList<String> entries = new ArrayList<>();
            ArrayList<String> entryValues = new ArrayList<>();
            Iterator iterator = SortOrder.ENTRIES.iterator();
            while (iterator.hasNext()) {
                SortOrder sortOrder = (SortOrder) iterator.next();
                // Usage-based orders are not offered for channel categories
                if (!ArrayHelpers.contains(new SortOrder[]{SortOrder.LAST_USED, SortOrder.FREQUENTLY_USED}, sortOrder) || (!category.isChannel() && category.type != 5)) {
                    entries.add(getString(sortOrder.titleRes));
                    entryValues.add(String.valueOf(sortOrder.value));
                }
            }
            // Built-in categories that have included apps get an extra entry whose value is "-1",
            // labelled with the reset text.
            if (!category.isUserCreated() && !category.includedApps.isEmpty()) {
                entries.add(getString(R.string.ptt_contextual_change_reset));
                entryValues.add("-1");
            }
            orderPreference.setEntries(entries.toArray(new CharSequence[0]));
            // Entries and values are built together in the loop above, so the index of each label
            // matches the index of its value.
            orderPreference.p0 = entryValues.toArray(new CharSequence[0]);
            orderPreference.setValue(String.valueOf(getCategory().sortOrder));
            orderPreference.y = new CategoryChangeListener(this, 2);
        }
        Preference defaultPreference = findPreference("category_default");
        if (defaultPreference != null) {
            defaultPreference.z = new CategoryActionListener(this, 2);
        }
        Preference errorPreference = findPreference("channel_error");
        if (errorPreference != null) {
            String error = getCategory().error;
            boolean hasError;
            if (error != null) {
                // The error text is prefixed with an inline warning icon, but the row is shown
                // only when the category is a channel and has an error.
                errorPreference.setSummary(Spans.withIcon(InlineDrawables.get(R.drawable.ic_inline_warning), error, false, 0));
                hasError = true;
            } else {
                hasError = false;
            }
            errorPreference.setVisible(getCategory().isChannel() && hasError);
        }
        // The app picker is offered for user-created categories and for types 2, 3 and 5. It
        // receives the category id as "catId".
        boolean showApps = getCategory().isUserCreated() || getCategory().type == 5
                || getCategory().type == 2 || getCategory().type == 3;
        Preference appsPreference = findPreference("category_apps");
        if (appsPreference != null) {
            appsPreference.getExtras().putInt("catId", getCategory().id);
            appsPreference.setVisible(showApps);
        }
        // A hidden-items section is added when the category has hidden apps and either has no app
        // picker or is a channel category (type 5), which has both.
        if ((!showApps || getCategory().type == 5) && !getCategory().hiddenApps.isEmpty()) {
            PreferenceGroup screen = preferenceManager.g;
            PTPreferenceCategory hiddenItemsCategory = new PTPreferenceCategory(context);
            hiddenItemsCategory.setTitle(getString(R.string.prefs_category_hidden_items));
            screen.addPreference(hiddenItemsCategory);
            Category category = getCategory();
            ArrayList hiddenApps = category.hiddenApps;
            List hiddenItems;
            if (hiddenApps.isEmpty()) {
                hiddenItems = EmptyItemList.INSTANCE;
            } else {
                ArrayList<Object> filtered = new ArrayList<>();
                // Only items that CategoryManager still returns for the category are listed, kept
                // when their id is in hiddenApps.
                for (Object item : CategoryManager.getItems(category, false)) {
                    if (hiddenApps.contains(((LauncherItem) item).id)) {
                        filtered.add(item);
                    }
                }
                hiddenItems = filtered;
            }
            // If no returned item matches a hidden id, the section is added but stays invisible.
            hiddenItemsCategory.setVisible(!hiddenItems.isEmpty());
            for (LauncherItem item : (List<LauncherItem>) hiddenItems) {
                Preference restorePreference = new Preference(context, null);
                restorePreference.M = false;
                restorePreference.setTitle(item.getLabel());
                restorePreference.setSummary(getString(R.string.prefs_category_restore));
                restorePreference.setKey(String.valueOf(item.id));
                // Each row restores its item through RestoreClickListener, which receives the row,
                // this fragment and the item.
                restorePreference.z = new RestoreClickListener(restorePreference, this, item, 0);
                hiddenItemsCategory.addPreference(restorePreference);
            }
        }
    }
}
