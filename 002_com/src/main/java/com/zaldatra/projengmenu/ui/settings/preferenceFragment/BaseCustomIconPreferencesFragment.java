/*
 * Base for settings screens that let a card carry a custom icon. Subclasses supply the icon's URI,
 * key, presence check, loading, refresh and storage. The constructor registers two result
 * launchers through O, each paired with its own callback. saveCustomIcon starts background work
 * with the chosen image, and populateIconOptions builds the icon-action list shown by the
 * subclass.
 */
package com.zaldatra.projengmenu.ui.settings.preferenceFragment;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceScreen;

import java.util.ArrayList;

import unnamed.IconAction;
import unnamed.d2;
import unnamed.e22;
import unnamed.fr3;
import unnamed.g61;
import unnamed.k50;
import unnamed.mz;
import unnamed.nn1;
import unnamed.nz;
import unnamed.p7;
import unnamed.u;
import unnamed.u7;
import unnamed.ul5;
import unnamed.w16;
import unnamed.z;

public abstract class BaseCustomIconPreferencesFragment extends BasePreferencesFragment {
    public final ul5 iconSource;
    public final mz cardIconListener;
    public final e22 pickIconLauncher;
    public final e22 cropIconLauncher;

    public BaseCustomIconPreferencesFragment() {
        u mode = new u(6, this);
        this.iconSource = new ul5(mode);
        this.cardIconListener = new mz(this, 0);
        // Each launcher is registered with its own nz callback index (0 and 1) and result
        // contract, and the result is kept in a final field.
        Object broker = O(new nz(this, 0), new u7(1));
        this.pickIconLauncher = (e22) broker;
        Object registerForActivityResult2 = O(new nz(this, 1), new p7(4));
        this.cropIconLauncher = (e22) registerForActivityResult2;
    }

    @Override
    public final Drawable getTitleDrawable() {
        // Always returns null; the icon is requested through loadCustomIcon instead.
        loadCustomIcon();
        return null;
    }

    public abstract void applyCustomIcon(Uri icon);

    public abstract Uri getCustomIconUri();

    public abstract String getCustomIconKey();

    public abstract boolean hasCustomIcon();

    public abstract void loadCustomIcon();

    public abstract void refreshCustomIcon();

    public final void saveCustomIcon(Uri sourceImageUri) {
        // Launches the work with the source image and this fragment and returns without waiting
        // for it.
        k50.r(w16.b(g61.w), null, new z(sourceImageUri, this, null), 3);
    }

    public final void populateIconOptions(String key) {
        ArrayList arrayList = new ArrayList();
        ArrayList titles = new ArrayList();
        nn1 entries = IconAction.getEntries();
        d2 it = fr3.h(entries, entries);
        while (it.hasNext()) {
            IconAction iconAction = (IconAction) it.next();
            // The reset option is only offered when a custom icon exists
            if (iconAction == IconAction.RESET && !hasCustomIcon()) {
                continue;
            }
            arrayList.add(String.valueOf(iconAction.value));
            titles.add(o(iconAction.titleRes));
        }
        PreferenceScreen preferenceScreen = (PreferenceScreen) this.s0.g;
        ListPreference iconPreference = (ListPreference) preferenceScreen.J(key);
        if (iconPreference != null) {
            iconPreference.J((CharSequence[]) titles.toArray(new String[0]));
            // Titles become the entries and IconAction values become the entry values; nothing
            // changes when the key is absent.
            iconPreference.p0 = (CharSequence[]) arrayList.toArray(new String[0]);
        }
    }
}
