package settingsbase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.zaldatra.projengmenu.R;

/**
 * The host of the settings screens, like leanback-preference's LeanbackSettingsFragmentCompat: one screen at
 * a time in {@code settings_preference_fragment_container}, other fragments on top in {@code settings_dialog_container}.
 */
public abstract class BaseSettingsFragment extends Fragment implements PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {
    public static final String PREFERENCE_FRAGMENT_TAG = "androidx.leanback.preference.LeanbackSettingsFragment.PREFERENCE_FRAGMENT";

    /** Called once, when the host is first shown: show the first screen. */
    public abstract void onStartInitialScreen();

    /** A click on a Preference that names a fragment. */
    public abstract void startPreferenceFragment(Preference preference);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.leanback_settings_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            onStartInitialScreen();
        }
    }

    /** Shows a screen; the one shown before goes on the back stack. */
    public void showPreferenceFragment(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (getChildFragmentManager().findFragmentByTag(PREFERENCE_FRAGMENT_TAG) != null) {
            transaction.addToBackStack(null).replace(R.id.settings_preference_fragment_container, fragment, PREFERENCE_FRAGMENT_TAG);
        } else {
            transaction.add(R.id.settings_preference_fragment_container, fragment, PREFERENCE_FRAGMENT_TAG);
        }
        transaction.commit();
    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference pref) {
        startPreferenceFragment(pref);
        return true;
    }
}
