package appcontent;

import android.os.Bundle;

import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import app.home.tasks.InstallPackage;

import com.zaldatra.projengmenu.R;
import com.zaldatra.projengmenu.ui.guidedActions.activities.apps.InstallAppsActivity;
import com.zaldatra.projengmenu.ui.home.MainActivity;

import guided.GuidedPresenter;

import java.util.List;

/** The apps of the device config ("installPackages", the app's own update first when there is one): a click downloads and installs one. */
public final class InstallAppContent extends GuidedPresenter {

    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle bundle) {
        return new GuidanceStylist.Guidance(getString(R.string.app_install_3rd_party_apps), getString(R.string.app_install_3rd_party_apps_desc), null, null);
    }

    @Override
    public void onCreateActions(List<GuidedAction> actions, Bundle bundle) {
        for (Object entry : MainActivity.installPackages) {
            InstallPackage installPackage = (InstallPackage) entry;
            actions.add(new GuidedAction.Builder(requireContext()).id(actions.size()).title(installPackage.description)
                    .description(installPackage.packageName).build());
        }
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        ((InstallAppsActivity) requireActivity()).installApp((InstallPackage) MainActivity.installPackages.get((int) action.getId()));
    }
}
