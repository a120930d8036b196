package com.zaldatra.projengmenu.displayProfiles;

import tasks.LazyFactory;

import app.reflect.AppUtils;

import compare.ComparatorCase;

import async.CoroutineHelper;
import async.DispatcherPool;

import app.billing.JsonSettings;
import app.billing.TextFormat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zaldatra.projengmenu.PTApplication;
import com.zaldatra.projengmenu.services.ProjectivyAccessibilityService;

import profiles.ApplyProfileTask;
import profiles.DisplayProfile;

import picture.control.TvControlBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import json.JsonCodec;

import app.home.tv.AppSettings;

import lazy.Lazies;
import lazy.Lazy;

import collections.CollectionUtils;
import collections.CommonUtils;
import collections.ListSorting;

import runtime.RuntimeInit;

import base.BaseUtils;

import support.Helpers;

public final class DisplayProfileManager {
    public static final DisplayProfileManager INSTANCE = new DisplayProfileManager();
    public static final Lazy lazyStore = Lazies.create(new LazyFactory(25));
    public static String pmInfo = "";
    public static final ArrayList<DisplayProfile> profiles = new ArrayList<>();
    public static String lastProfileId = "";

    public static void applyProfile(DisplayProfile profile) {
        if (profile != null) {
            if (CommonUtils.app().isDarkTheme()) {
                profile = getProfile(0);
            }
            if (profile != null) {
                CoroutineHelper.launch(CoroutineHelper.createScope(DispatcherPool.DEFAULT), null, new ApplyProfileTask(profile, null), 3);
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

    public static DisplayProfile getProfileById(int id, boolean primary) {
        Lazy settingsLazy = AppSettings.lazyInstance;
        String str = (String) (primary ? AppSettings.primaryProfiles : AppSettings.secondaryProfiles).get(id);
        AppUtils.checkParameterNotNull("id", str);
        int profileIndex = indexOfProfile(str);
        if (profileIndex < 0) {
            return null;
        }
        return profiles.get(profileIndex);
    }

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
        if (profileId == null) {
            profileId = "";
        }
        (storeIfProjectivyVariant ? AppSettings.primaryProfiles : AppSettings.secondaryProfiles).put(currentProfile, profileId);
    }

    public static final void rps() {
        TvControlBase control = (TvControlBase) lazyStore.getValue();
        Lazy settingsLazy = AppSettings.lazyInstance;
        byte[] data = TextFormat.DATA;
        Collection<String> stored = (Collection<String>) AppSettings.savedProfiles.getAll();
        JsonCodec codec = Helpers.createJson(JsonSettings.DEFAULT);
        ArrayList parsed = new ArrayList<>();
        for (String str : stored) {
            byte[] bytes = TextFormat.DATA;
            Object decoded = null;
            if (str.length() != 0) {
                try {
                    decoded = codec.decode(DisplayProfile.Companion.serializer(), str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (decoded != null) {
                parsed.add(decoded);
            }
        }
        ArrayList copy = CollectionUtils.toArrayList(parsed);
        profiles.clear();
        profiles.addAll(copy);
        if (profiles.isEmpty()) {
            profiles.add(new DisplayProfile(CommonUtils.app().getLocalizedString(2132083070), null));
        }
        RuntimeInit.ensure();
        ListSorting.sortWith(profiles, new ComparatorCase(8));
        boolean active = ProjectivyAccessibilityService.active;
        BaseUtils.refresh();
        Helpers.notifyProfilesChanged();
    }

    static {
        PTApplication application = PTApplication.instance;
        FirebaseAnalytics.getInstance(CommonUtils.app()).setUserProperty("pminfo", pmInfo);
    }

    private DisplayProfileManager() {
    }
}
