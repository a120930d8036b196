/*
 * Shows a library-list screen: a LibsBuilder with the about header's icon and version details
 * turned off is stored under the "data" key as the arguments of a LibsSupportFragment, which is
 * then added to the activity's root content view.
 */
package com.zaldatra.projengmenu.ui.guidedActions.activities.about;

import android.os.Bundle;

import com.zaldatra.projengmenu.R;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.BaseActivity;

import com.mikepenz.aboutlibraries.LibsBuilder;
import com.mikepenz.aboutlibraries.ui.LibsSupportFragment;

public final class AboutLibsActivity extends BaseActivity {
    @Override
    public final int getThemeResId() {
        return R.style.AboutLibrariesActivityStyle;
    }

    @Override
    public final void onCreateContent(Bundle bundle) {
        LibsBuilder libsBuilder = new LibsBuilder();
        // Activity customization
        libsBuilder.withAboutIconShown(false);
        libsBuilder.withAboutVersionShown(false);
        libsBuilder.withAboutVersionShownName(false);
        libsBuilder.withAboutVersionShownCode(false);

        Bundle bundle2 = new Bundle();
        // All builder settings must be applied before this point, because the fragment receives
        // the builder through these arguments.
        bundle2.putSerializable("data", libsBuilder);
        Fragment librariesFragment = new LibsSupportFragment();
        librariesFragment.setArguments(bundle2);
        FragmentManager fragmentManager = getFragmentManagerCompat();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment goes into the activity's root content container, and the "aboutLibs" tag
        // lets it be looked up later.
        transaction.add(android.R.id.content, librariesFragment, "aboutLibs");
        // commit() schedules the add rather than running it at once.
        transaction.commit();
    }
}
