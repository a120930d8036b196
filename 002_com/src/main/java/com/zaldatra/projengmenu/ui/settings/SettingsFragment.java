package com.zaldatra.projengmenu.ui.settings;

import android.os.Bundle;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;

import com.zaldatra.projengmenu.R;
import com.zaldatra.projengmenu.ui.settings.preferenceFragment.ActionPreferencesFragment;
import com.zaldatra.projengmenu.ui.settings.preferenceFragment.BasePreferencesFragment;
import com.zaldatra.projengmenu.ui.settings.preferenceFragment.CategoriesPreferencesFragment;
import com.zaldatra.projengmenu.ui.settings.preferenceFragment.CategoryPreferencesFragment;
import com.zaldatra.projengmenu.ui.settings.preferenceFragment.MainPreferencesFragment;
import com.zaldatra.projengmenu.ui.settings.preferenceFragment.NotificationsFragment;

import settingsbase.BaseSettingsFragment;

import preferences.PreferenceFinder;
import preferences.PreferenceListFragment;
import preferences.PreferenceScreenFragment;

import activities.BaseActivity;

public class SettingsFragment extends BaseSettingsFragment implements PreferenceFinder {
    public BasePreferencesFragment currentFragment;

    public SettingsFragment() {}

    @Override
    public final void onStartInitialScreen() {
        // Set args
        Bundle bundle = new Bundle();
        int preferenceResource = ((BaseActivity) r()).getIntent().getIntExtra("preferenceResource", R.xml.settings_main);
        bundle.putInt("preferenceResource", preferenceResource);
        bundle.putString("pref_screen_root", null);

        // Create new fragment according to preferenceResource using the adequate fragment
        BasePreferencesFragment newFragment;
        if (preferenceResource == R.xml.settings_categories) {
            newFragment = new CategoriesPreferencesFragment();
        } else if (preferenceResource == R.xml.settings_category) {
            newFragment = new CategoryPreferencesFragment();
        } else if (preferenceResource == R.xml.settings_action) {
            newFragment = new ActionPreferencesFragment();
        } else if (preferenceResource == R.xml.settings_notifications) {
            newFragment = new NotificationsFragment();
        } else { // default
            newFragment = new MainPreferencesFragment();
        }
        newFragment.d0(bundle);
        this.currentFragment = newFragment;

        // Set preference fragment
        this.showPreferenceFragment(newFragment);
    }

    public final void startPreferenceFragment(Preference preference) {
        Bundle bundle = preference.d();

        FragmentFactory fragmentFactory = s().E();
        Y().getClassLoader();
        Fragment frag1 = fragmentFactory.a(preference.J);
        frag1.d0(bundle);

        // Anything other than a preference screen is added on top in the dialog container
        if (!(frag1 instanceof PreferenceScreenFragment) && !(frag1 instanceof PreferenceListFragment)) {
            FragmentManager fragmentManager = s();
            fragmentManager.getClass();
            BackStackRecord transaction = new BackStackRecord(fragmentManager);
            Fragment frag2 = s().C("androidx.leanback.preference.LeanbackSettingsFragment.PREFERENCE_FRAGMENT");
            if (frag2 != null) {
                if (!frag2.D()) {
                    transaction.h(frag2);
                }
            }
            transaction.f(R.id.settings_dialog_container, frag1, null, 1);
            transaction.c(null);
            transaction.e(false);
        } else {
            this.showPreferenceFragment(frag1);
        }
    }

    @Override
    public final Preference findPreference(CharSequence charSequence) {
        return this.currentFragment.findPreference(charSequence);
    }
}
