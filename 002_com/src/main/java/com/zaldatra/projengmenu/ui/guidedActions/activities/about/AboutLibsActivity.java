package com.zaldatra.projengmenu.ui.guidedActions.activities.about;

import android.os.Bundle;

import com.zaldatra.projengmenu.R;

import unnamed.BaseActivity;
import unnamed.FragmentHost;
import unnamed.FragmentTransactionRecord;
import unnamed.HostedFragment;
import unnamed.LibrariesFragment;
import unnamed.LibsConfig;

public final class AboutLibsActivity extends BaseActivity {
    @Override
    public final int getThemeResId() {
        return R.style.AboutLibrariesActivityStyle;
    }

    @Override
    public final void onCreateContent(Bundle bundle) {
        LibsConfig libsBuilder = new LibsConfig();
        // Activity customization
        libsBuilder.showIcon = Boolean.FALSE;
        libsBuilder.showIconSet = false;
        libsBuilder.showVersion = Boolean.FALSE;
        libsBuilder.showVersionSet = false;
        libsBuilder.showVersionName = Boolean.FALSE;
        libsBuilder.showVersionNameSet = false;
        libsBuilder.showVersionCode = Boolean.FALSE;
        libsBuilder.showVersionCodeSet = false;

        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("data", libsBuilder);
        HostedFragment librariesFragment = new LibrariesFragment();
        librariesFragment.setArguments(bundle2);
        FragmentHost fragmentHost = getFragmentManagerCompat();
        FragmentTransactionRecord transaction = new FragmentTransactionRecord(fragmentHost);
        transaction.addOperation(android.R.id.content, librariesFragment, "aboutLibs", 1);
        transaction.commit();
    }
}
