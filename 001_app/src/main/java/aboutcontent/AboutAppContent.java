package aboutcontent;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import com.zaldatra.projengmenu.R;
import com.zaldatra.projengmenu.ui.guidedActions.activities.about.AboutLibsActivity;

import guided.GuidedPresenter;

import java.util.List;

/** The app's name, what it is and its version; the action opens the open-source licences (AboutLibsActivity). */
public final class AboutAppContent extends GuidedPresenter {

    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle bundle) {
        String version;
        try {
            version = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "?";
        }
        return new GuidanceStylist.Guidance(getString(R.string.app_name), getString(R.string.about_app_desc),
                getString(R.string.about_app_version, version), requireContext().getDrawable(R.drawable.ic_action_ab_about_app));
    }

    @Override
    public void onCreateActions(List<GuidedAction> actions, Bundle bundle) {
        actions.add(new GuidedAction.Builder(requireContext()).id(0).title(R.string.about_app_libraries).build());
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        startActivity(new Intent(requireContext(), AboutLibsActivity.class));
    }
}
