package appcontent;

import android.os.Bundle;

import androidx.leanback.widget.GuidanceStylist;

import com.zaldatra.projengmenu.R;
import com.zaldatra.projengmenu.ui.guidedActions.activities.apps.RemoveLauncherActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Freezes the stock launchers (Google's and the TV vendors') as root, so that this home is the only one. */
public final class RemoveLauncherContent extends CleanupContent {

    @Override
    public List<String> getPackages() {
        List<String> packages = new ArrayList<>(Arrays.asList(RemoveLauncherActivity.launcherPackages));
        packages.addAll(Arrays.asList(RemoveLauncherActivity.tvLauncherPackages));
        return packages;
    }

    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle bundle) {
        return new GuidanceStylist.Guidance(getString(R.string.app_launcher_freeze), getString(R.string.app_launcher_freeze_desc), null, null);
    }
}
