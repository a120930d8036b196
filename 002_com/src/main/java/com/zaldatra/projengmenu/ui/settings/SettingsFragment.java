package com.zaldatra.projengmenu.ui.settings;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.DialogPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceDialogFragmentCompat;
import androidx.preference.PreferenceFragmentCompat;

import com.zaldatra.projengmenu.R;
// Left out of the build (pom.xml), so not imported: ActionPreferencesFragment, CategoriesPreferencesFragment,
// CategoryPreferencesFragment
// import com.zaldatra.projengmenu.ui.settings.preferenceFragment.ActionPreferencesFragment;
import com.zaldatra.projengmenu.ui.settings.preferenceFragment.BasePreferencesFragment;
// import com.zaldatra.projengmenu.ui.settings.preferenceFragment.CategoriesPreferencesFragment;
import com.zaldatra.projengmenu.ui.settings.preferenceFragment.CategoryContentFragment;
// import com.zaldatra.projengmenu.ui.settings.preferenceFragment.CategoryPreferencesFragment;
import com.zaldatra.projengmenu.ui.settings.preferenceFragment.MainPreferencesFragment;
import com.zaldatra.projengmenu.ui.settings.preferenceFragment.NotificationsFragment;

import settingsbase.BaseSettingsFragment;

public class SettingsFragment extends BaseSettingsFragment implements DialogPreference.TargetFragment {
    public BasePreferencesFragment currentFragment;

    public SettingsFragment() {}

    @Override
    public final void onStartInitialScreen() {
        // Set args
        Bundle bundle = new Bundle();
        if (requireActivity().getIntent().getExtras() != null) {
            // Extras are copied first so that the "preferenceResource" put below overrides the
            // intent's value.
            bundle.putAll(requireActivity().getIntent().getExtras()); // the side panel's extras (catId)
        }
        int preferenceResource = requireActivity().getIntent().getIntExtra("preferenceResource", R.xml.settings_main);
        bundle.putInt("preferenceResource", preferenceResource);
        // This is put after putAll, so a "pref_screen_root" in the intent extras is always
        // replaced by null.
        bundle.putString("pref_screen_root", null);

        // Create new fragment according to preferenceResource using the adequate fragment
        BasePreferencesFragment newFragment;
        // No routes to CategoriesPreferencesFragment, CategoryPreferencesFragment and ActionPreferencesFragment: those
        // fragments are left out of the build (pom.xml)
        if (preferenceResource == R.xml.settings_category_content) {
            newFragment = new CategoryContentFragment();
        // if (preferenceResource == R.xml.settings_categories) {
        //     newFragment = new CategoriesPreferencesFragment();
        // } else if (preferenceResource == R.xml.settings_category) {
        //     newFragment = new CategoryPreferencesFragment();
        // } else if (preferenceResource == R.xml.settings_action) {
        //     newFragment = new ActionPreferencesFragment();
        } else if (preferenceResource == R.xml.settings_notifications) {
            newFragment = new NotificationsFragment();
        } else { // default
            // Any other resource, including the default settings_main, opens the main screen.
            newFragment = new MainPreferencesFragment();
        }
        newFragment.setArguments(bundle);
        this.currentFragment = newFragment;

        // Set preference fragment
        this.showPreferenceFragment(newFragment);
    }

    @Override
    public final void startPreferenceFragment(Preference preference) {
        Bundle bundle = preference.getExtras();

        FragmentFactory fragmentFactory = getChildFragmentManager().getFragmentFactory();
        // preference.getFragment() must name a Fragment class that the activity's class loader can
        // load.
        Fragment frag1 = fragmentFactory.instantiate(requireActivity().getClassLoader(), preference.getFragment());
        frag1.setArguments(bundle);

        // Anything other than a preference screen is added on top in the dialog container
        if (!(frag1 instanceof PreferenceFragmentCompat) && !(frag1 instanceof PreferenceDialogFragmentCompat)) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // This tag is the one the leanback settings fragment uses for its preference pane. The
            // pane is removed only while it is visible, and the removal is recorded in the same
            // back-stack entry.
            Fragment frag2 = getChildFragmentManager().findFragmentByTag("androidx.leanback.preference.LeanbackSettingsFragment.PREFERENCE_FRAGMENT");
            if (frag2 != null) {
                if (!frag2.isHidden()) {
                    transaction.remove(frag2);
                }
            }
            transaction.add(R.id.settings_dialog_container, frag1);
            // Back reverses the whole transaction: it drops the added fragment and restores the
            // removed preference pane.
            transaction.addToBackStack(null);
            transaction.commit();
        } else {
            this.showPreferenceFragment(frag1);
        }
    }

    @Override
    public final Preference findPreference(CharSequence charSequence) {
        // currentFragment is set only by onStartInitialScreen. Screens opened later through
        // startPreferenceFragment do not replace it, so lookups always go to the initial screen.
        // Before onStartInitialScreen runs, currentFragment is null.
        return this.currentFragment.findPreference(charSequence);
    }
}
