/*
 * Keeps the display profiles in one static list and maps input ids to profile ids in two settings
 * maps, one chosen by a boolean flag. rps() fills the list by decoding JSON strings from settings,
 * and storeProfiles() writes it back. saveProfile and getProfileById write and read the per-input
 * maps, resolving ids through indexOfProfile. applyProfile runs the profile application as a
 * coroutine task on the default dispatcher.
 */
package com.zaldatra.projengmenu.displayProfiles;

import tasks.LazyFactory;

import app.reflect.AppUtils;

import compare.ComparatorCase;

import coroutines.CoroutineLauncher;

import app.billing.JsonSettings;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zaldatra.projengmenu.PTApplication;

import profiles.ApplyProfileTask;
import profiles.DisplayProfile;

import picture.control.TvControlBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import kotlinx.coroutines.Dispatchers;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import app.home.tv.AppSettings;

import kotlin.Lazy;
import kotlin.LazyKt;

import collections.CommonUtils;

import support.Helpers;

public final class DisplayProfileManager {
    public static final DisplayProfileManager INSTANCE = new DisplayProfileManager();
    public static final Lazy tvControlLazy = LazyKt.lazy(new LazyFactory(25));
    public static String pmInfo = "";
    public static final ArrayList<DisplayProfile> profiles = new ArrayList<>();
    public static String lastProfileId = "";

    public static void applyProfile(DisplayProfile profile) {
        // A null profile does nothing; under a dark theme the first profile in the list is applied
        // instead, and an empty list leaves nothing to launch.
        if (profile != null) {
            if (CommonUtils.app().isDarkTheme()) {
                profile = getProfile(0);
            }
            if (profile != null) {
                CoroutineLauncher.launch(CoroutineLauncher.scopeOf(Dispatchers.getDefault()), null, new ApplyProfileTask(profile, null), 3);
            }
        }
    }

    public static DisplayProfile getProfile(int index) {
        ArrayList<DisplayProfile> arrayList = profiles;
        if (index >= 0 && index < arrayList.size()) {
            return arrayList.get(index);
        }
        return null;
    }

    // the input's profile; primary: for HDR (the input poll passes its HDR flag)
    public static DisplayProfile getProfileById(int id, boolean primary) {
        Lazy settingsLazy = AppSettings.lazyInstance;
        String str = (String) (primary ? AppSettings.primaryProfiles : AppSettings.secondaryProfiles).get(id);
        // The id taken from the map is checked as non-null before the search; a stored id that
        // matches no profile yields null.
        AppUtils.checkParameterNotNull("id", str);
        int profileIndex = indexOfProfile(str);
        if (profileIndex < 0) {
            return null;
        }
        return profiles.get(profileIndex);
    }

    /**
     * Linear scan for the first profile whose id equals the argument; for ids a, b, c, searching b
     * returns 1 and searching z returns -1.
     */
    public static int indexOfProfile(String id) {
        Iterator<DisplayProfile> it = profiles.iterator();
        int index = 0;
        while (true) {
            if (!it.hasNext()) {
                index = -1;
                break;
            }
            if (AppUtils.areEqual(it.next().getId(), id)) {
                break;
            }
            index++;
        }
        return index;
    }

    public static void saveProfile(DisplayProfile profile, int currentProfile, boolean storeIfProjectivyVariant) {
        String profileId;
        Lazy settingsLazy = AppSettings.lazyInstance;
        if (profile != null) {
            profileId = profile.getId();
        } else {
            profileId = null;
        }
        // A null profile or a null id is stored as an empty string, so the map entry is
        // overwritten instead of keeping the old id.
        if (profileId == null) {
            profileId = "";
        }
        (storeIfProjectivyVariant ? AppSettings.primaryProfiles : AppSettings.secondaryProfiles).put(currentProfile, profileId);
    }

    public static final void rps() {
        TvControlBase control = (TvControlBase) tvControlLazy.getValue();
        Lazy settingsLazy = AppSettings.lazyInstance;
        Collection<String> stored = (Collection<String>) AppSettings.savedProfiles.getAll();
        Json codec = JsonKt.Json(Json.Default, JsonSettings.DEFAULT_CONFIG);
        ArrayList parsed = new ArrayList<>();
        // Empty strings are skipped, and a string that fails to decode is printed and dropped, so
        // one bad entry does not stop the load.
        for (String str : stored) {
            Object decoded = null;
            if (str.length() != 0) {
                try {
                    decoded = codec.decodeFromString(DisplayProfile.Companion.serializer(), str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (decoded != null) {
                parsed.add(decoded);
            }
        }
        ArrayList copy = new ArrayList<>(parsed);
        // The list is cleared and refilled in place, so every holder of the static reference sees
        // the new contents.
        profiles.clear();
        profiles.addAll(copy);
        // An empty result still leaves one default profile, named from a localized string, so
        // index 0 exists for applyProfile.
        if (profiles.isEmpty()) {
            profiles.add(new DisplayProfile(CommonUtils.app().getLocalizedString(2132083070), null));
        }
        Collections.sort(profiles, new ComparatorCase(8));
        Helpers.notifyProfilesChanged();
    }

    /** Stores the profiles as JSON (AppSettings.savedProfiles, which rps() reads). */
    public static void storeProfiles() {
        Json codec = JsonKt.Json(Json.Default, JsonSettings.DEFAULT_CONFIG);
        // A set has no order and merges profiles that encode to identical JSON, which is why rps()
        // sorts again after loading.
        HashSet<String> stored = new HashSet<>();
        for (DisplayProfile profile : profiles) {
            stored.add(codec.encodeToString(DisplayProfile.Companion.serializer(), profile));
        }
        AppSettings.savedProfiles.set(stored);
    }

    static {
        PTApplication application = PTApplication.instance;
        // pmInfo's initializer runs before this block, so the property receives that initial
        // value.
        FirebaseAnalytics.getInstance(CommonUtils.app()).setUserProperty("pminfo", pmInfo);
    }

    private DisplayProfileManager() {
    }
}
