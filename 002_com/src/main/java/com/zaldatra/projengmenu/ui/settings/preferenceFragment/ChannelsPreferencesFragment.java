/*
 * Lists channels rather than categories, grouped by a key derived from each channel's package
 * name. rebuildCategories first adds an entry for each channel of type 5, then walks the groups in
 * case-insensitive key order. A group of one becomes a plain entry titled with the group key. A
 * larger group becomes a ListPreference whose choices are its channels' ids. Entries are looked up
 * by key and reused rather than the screen being cleared, and updateCategory rebuilds the whole
 * screen because a single change can move a channel between groups.
 */
package com.zaldatra.projengmenu.ui.settings.preferenceFragment;

import android.graphics.drawable.Drawable;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import unnamed.AppContextProvider;
import unnamed.Channel;
import unnamed.ChannelChoiceListener;
import unnamed.ChannelData;
import unnamed.ChannelFilter;
import unnamed.ChannelIterator;
import unnamed.ChannelKeySelector;
import unnamed.ChannelSequence;
import unnamed.ChannelStore;
import unnamed.ContextDrawables;
import unnamed.KeyUtils;
import unnamed.PackageKeys;
import unnamed.SortKeyComparator;
import unnamed.Sorting;

public final class ChannelsPreferencesFragment extends CategoriesPreferencesFragment {

    @Override
    public final int getPreferencesResource() {
        return com.zaldatra.projengmenu.R.xml.settings_channels;
    }

    @Override
    public final Drawable getTitleIcon() {
        return ContextDrawables.getDrawable(AppContextProvider.getContext(), com.zaldatra.projengmenu.R.drawable.ic_menu_watch_next);
    }

    @Override
    public final void updateCategory(int categoryId) {
        rebuildCategories();
    }

    @Override
    public final void rebuildCategories() {
        PreferenceScreen prefScreen = (PreferenceScreen) this.s0.g;
        ArrayList arrayList = ChannelStore.channels;
        ChannelFilter channelFilter = new ChannelFilter(1, arrayList);
        ChannelKeySelector keySelector = new ChannelKeySelector(4);
        ChannelSequence channels = new ChannelSequence(channelFilter, true, keySelector);
        LinkedHashMap linkedHashMap = new LinkedHashMap<>();
        ChannelIterator it = new ChannelIterator(channels);
        // Group the channels by the key derived from their package name.
        while (it.hasNext()) {
            Object element = it.next();
            Channel channel = (Channel) element;
            ChannelData data = channel.getChannelData();
            String packageName;
            // A channel with no data, or with data lacking "package_name", falls back to the empty
            // string, so all such channels land in the same group.
            if (data == null || (packageName = data.values.getAsString("package_name")) == null) {
                packageName = "";
            }
            String groupKey = PackageKeys.groupKey(packageName);
            Object grouped = linkedHashMap.get(groupKey);
            if (grouped == null) {
                grouped = new ArrayList<>();
                linkedHashMap.put(groupKey, grouped);
            }
            ((List) grouped).add(element);
        }
        Comparator caseInsensitiveOrder = String.CASE_INSENSITIVE_ORDER;
        // The TreeMap orders the group keys ignoring case, so "apple" comes before "Banana".
        TreeMap treeMap = new TreeMap<>(caseInsensitiveOrder);
        treeMap.putAll(linkedHashMap);
        ArrayList arrayList2 = ChannelStore.channels;
        ArrayList arrayList3 = new ArrayList<>();
        int size = arrayList2.size();
        int index = 0;
        while (index < size) {
            Object element = arrayList2.get(index);
            index++;
            // Type-5 channels are added before any grouped entry, each titled with its own channel
            // title.
            if (((Channel) element).getType() == 5) {
                arrayList3.add(element);
            }
        }
        int size2 = arrayList3.size();
        int index2 = 0;
        while (index2 < size2) {
            Object element = arrayList3.get(index2);
            index2++;
            Channel channel = (Channel) element;
            addChannelPreference(prefScreen, channel.getTitle(), channel);
        }
        Set keys = treeMap.keySet();
        for (String currentKey : (Set<String>) keys) {
            List list = (List) treeMap.get(currentKey);
            if (list != null && !list.isEmpty()) {
                if (list.size() == 1) {
                    // A single-channel group is titled with the group key and shows the channel
                    // title as its summary.
                    addChannelPreference(prefScreen, currentKey, (Channel) list.get(0)).C(((Channel) list.get(0)).getTitle());
                    continue;
                }
                List sortedList = Sorting.sortedWith(list, new SortKeyComparator(13));
                // Group entries are keyed "key-" plus the group key. An existing ListPreference
                // with that key is updated in place instead of being added again.
                String key = "key-".concat(currentKey);
                ListPreference groupPref = (ListPreference) prefScreen.J(key);
                if (groupPref == null) {
                    groupPref = new ListPreference(prefScreen.u, null);
                    groupPref.M = false;
                    groupPref.B(key);
                    prefScreen.I(groupPref);
                }
                groupPref.D(currentKey);
                // The summary is the channel count followed by the prefs_channels string, for
                // example "3 " and that string for a three-channel group.
                groupPref.C(sortedList.size() + " " + groupPref.u.getString(com.zaldatra.projengmenu.R.string.prefs_channels));
                // The group icon comes from the first channel after sorting.
                loadIcon(groupPref, (Channel) sortedList.get(0));
                groupPref.y = new ChannelChoiceListener(this, 2);
                ArrayList arrayList4 = new ArrayList<>();
                ArrayList arrayList5 = new ArrayList<>();
                // The two arrays are built in the same order, so the label at position i and the
                // id at position i always belong to the same channel.
                for (Channel ch : (List<Channel>) sortedList) {
                    arrayList4.add(CategoriesPreferencesFragment.decorateTitle(prefScreen, ch.getTitle(), ch));
                    arrayList5.add(String.valueOf(ch.getId()));
                }
                groupPref.J((CharSequence[]) arrayList4.toArray(new CharSequence[0]));
                groupPref.p0 = (CharSequence[]) arrayList5.toArray(new CharSequence[0]);
            }
        }
    }

    /**
     * Reuses the entry with the prefixed id key if the group already has one, and creates and adds
     * it otherwise. In both cases the title, icon, target fragment and "catId" are then reset from
     * the channel. The preference is returned so the caller can set a summary.
     */
    public final Preference addChannelPreference(PreferenceGroup group, String prefKey, Channel channel) {
        String strId = KeyUtils.withPrefix(channel.getId(), "key-");
        Preference preference = group.J(strId);
        if (preference == null) {
            preference = new Preference(group.u, null);
            preference.M = false;
            preference.B(strId);
            group.I(preference);
        }
        preference.D("");
        preference.D(CategoriesPreferencesFragment.decorateTitle(group, prefKey, channel));
        loadIcon(preference, channel);
        preference.H = CategoryPreferencesFragment.class.getCanonicalName();
        preference.d().putInt("catId", channel.getId());
        return preference;
    }
}
