/*
 * Lists the channel categories as a sorted set of preference entries, each opening
 * CategoryPreferencesFragment for its channel. rebuildCategories clears the "categories" group,
 * filters ChannelStore.channels, sorts the result and adds one CustomPreference per channel with
 * an increasing order index. updateCategory reconciles a single entry with the store instead of
 * rebuilding everything. Entries are keyed by the channel id as a string, so both paths can find
 * them with the same String.valueOf(id). Icons come from a repository that is created lazily on
 * first use. H launches a reload coroutine only when
 * CategoryPreferencesFragment.modifiedCategoryId is nonzero.
 */
package com.zaldatra.projengmenu.ui.settings.preferenceFragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;

import com.zaldatra.projengmenu.ui.settings.preference.CustomPreference;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import unnamed.AppContextProvider;
import unnamed.CategoriesLazyInit;
import unnamed.Channel;
import unnamed.ChannelQuery;
import unnamed.ChannelRepository;
import unnamed.ChannelRequest;
import unnamed.ChannelStore;
import unnamed.ContextDrawables;
import unnamed.Coroutines;
import unnamed.InlineIcons;
import unnamed.LaunchScope;
import unnamed.LazyValue;
import unnamed.LifecycleUtils;
import unnamed.LoadCallback;
import unnamed.LoadCoroutine;
import unnamed.MainContexts;
import unnamed.PreferenceAdapter;
import unnamed.RefreshTask;
import unnamed.SortKeyComparator;
import unnamed.Sorting;
import unnamed.Spans;

public class CategoriesPreferencesFragment extends BasePreferencesFragment {

    /**
     * The repository is built by the lazy initializer on the first getValue call, which in this
     * class happens in loadIcon.
     */
    public final LazyValue repositoryLazy = new LazyValue(new CategoriesLazyInit(9, this));

    // Adds an inline icon to the label of hidden or empty categories.
    public static CharSequence decorateTitle(PreferenceGroup group, String label, Channel channel) {
        Channel category = channel;
        // The hidden check comes first, so a hidden category with no apps gets the hide icon and
        // not the empty icon. In both decorated cases the label gets a trailing space before the
        // icon; a visible category with apps keeps its plain label.
        if (!category.isVisible()) {
            return Spans.withIcon(InlineIcons.get(com.zaldatra.projengmenu.R.drawable.ic_inline_hide), label.concat(" "), true, 0);
        } else if (category.getApps().isEmpty()) {
            return Spans.withIcon(InlineIcons.get(com.zaldatra.projengmenu.R.drawable.ic_inline_empty), label.concat(" "), true, 0);
        } else {
            return label;
        }
    }

    @Override
    public final void H() {
        // sets the fragment's super-call flag directly
        Y = true;
        // A zero id means no category was recorded as modified, so no reload is launched.
        if (CategoryPreferencesFragment.modifiedCategoryId == 0) {
            return;
        }
        LaunchScope scope = LifecycleUtils.scopeOf(this);
        Coroutines.launch(scope, MainContexts.main, new LoadCoroutine(this, null, 3), 2);
    }

    @Override
    public final void Z(String rootKey, Bundle savedInstanceState) {
        super.Z(rootKey, savedInstanceState);
        // The list is rebuilt from ChannelStore each time this runs, after the superclass call.
        rebuildCategories();
    }

    @Override
    public int getPreferencesResource() {
        return com.zaldatra.projengmenu.R.xml.settings_categories;
    }

    @Override
    public Drawable getTitleIcon() {
        return ContextDrawables.getDrawable(AppContextProvider.getContext(), com.zaldatra.projengmenu.R.drawable.ic_pref_list);
    }

    public final CustomPreference createCategoryPreference(PreferenceCategory category, Channel channel) {
        CustomPreference preference = new CustomPreference(Objects.requireNonNull(category.u));
        preference.M = false;
        preference.D("");
        preference.D(decorateTitle(category, channel.getTitle(), channel));
        // The key is the channel id as a string, which is how updateCategory looks the entry up
        // again; "catId" in the extras carries the same id as an int.
        preference.B(String.valueOf(channel.getId()));
        loadIcon(preference, channel);
        preference.H = CategoryPreferencesFragment.class.getCanonicalName();
        preference.d().putInt("catId", channel.getId());
        return preference;
    }

    public final void loadIcon(Preference preferenceView, Channel channel) {
        if (!preferenceView.W) {
            preferenceView.W = true;
            preferenceView.k();
        }
        // Channel.DEFAULT_ICON is used twice: in place of a null channel icon, and as the query's
        // fallback.
        ChannelRepository channelRepository = (ChannelRepository) this.repositoryLazy.getValue();
        Object icon = channel.getIcon();
        if (icon == null) {
            icon = Channel.DEFAULT_ICON;
        }
        ChannelQuery query = channelRepository.load(icon);
        ChannelRequest request = (ChannelRequest) query.fallback(Channel.DEFAULT_ICON);
        request.into(new LoadCallback(1, preferenceView), request);
    }

    /**
     * There are three outcomes. If the store has the channel and an entry exists, the entry is
     * removed and a new one is added in the same order slot. If the store has the channel but
     * there is no entry, a new entry is added. If the store no longer has the channel, any
     * existing entry is removed.
     */
    public void updateCategory(int categoryId) {
        PreferenceCategory categories = (PreferenceCategory) a("categories");
        if (categories != null) {
            Channel overwritten = ChannelStore.get(categoryId);
            Preference prefToOverwrite = categories.J(String.valueOf(categoryId));
            if (overwritten != null) {
                if (prefToOverwrite != null) {
                    categories.N(prefToOverwrite);
                    CustomPreference overwritingPreference = createCategoryPreference(categories, overwritten);
                    // The old order is copied so the replacement keeps its position. When the
                    // order changes, the adapter's refresh task is removed and then posted again,
                    // which leaves a single pending refresh however often this runs.
                    int oldOrder = prefToOverwrite.A;
                    if (oldOrder != overwritingPreference.A) {
                        overwritingPreference.A = oldOrder;
                        PreferenceAdapter adapter = overwritingPreference.b0;
                        if (adapter != null) {
                            Handler handler = adapter.h;
                            RefreshTask refreshTask = adapter.i;
                            handler.removeCallbacks(refreshTask);
                            handler.post(refreshTask);
                        }
                    }
                    categories.I(overwritingPreference);
                    return;
                }
                categories.I(createCategoryPreference(categories, overwritten));
            } else if (prefToOverwrite != null) {
                categories.N(prefToOverwrite);
            }
        }
    }

    public void rebuildCategories() {
        PreferenceCategory categories = (PreferenceCategory) a("categories");
        if (categories != null) {
            // The group is cleared first so that a rebuild does not duplicate entries.
            categories.M();
            ArrayList allChannels = ChannelStore.channels;
            ArrayList shownChannels = new ArrayList<>();
            int size = allChannels.size();
            int order = 0;
            int index = 0;
            while (index < size) {
                Object element = allChannels.get(index);
                index++;
                Channel ch = (Channel) element;
                // Excluded or internal channels are never shown. Any other channel is shown if it
                // is always-shown, has apps, has child channels or is dynamic. For example, a
                // channel that is not dynamic or always-shown and has neither apps nor child
                // channels is skipped.
                if (!ch.isExcluded() && !ch.isInternal() && (ch.isAlwaysShown() || !ch.getApps().isEmpty() || !ch.getChannels().isEmpty() || ch.isDynamic())) {
                    shownChannels.add(element);
                }
            }
            Iterator iterator = Sorting.sortedWith(shownChannels, new SortKeyComparator(8)).iterator();
            while (iterator.hasNext()) {
                Preference preference = createCategoryPreference(categories, (Channel) iterator.next());
                // Orders start at 0 and follow the sorted sequence, so the third sorted channel
                // gets order 2. The adapter refresh runs only when that differs from the entry's
                // current order.
                int i = order;
                order = i + 1;
                if (i != preference.A) {
                    preference.A = i;
                    PreferenceAdapter adapter = preference.b0;
                    if (adapter != null) {
                        Handler handler = adapter.h;
                        RefreshTask refreshTask = adapter.i;
                        handler.removeCallbacks(refreshTask);
                        handler.post(refreshTask);
                    }
                }
                categories.I(preference);
            }
        }
    }
}
