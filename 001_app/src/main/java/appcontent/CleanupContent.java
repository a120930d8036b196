package appcontent;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import app.billing.RootShell;

import com.zaldatra.projengmenu.R;
import com.zaldatra.projengmenu.ui.home.MainActivity;

import guided.GuidedPresenter;

import java.util.List;

import utils.Toaster;

/**
 * Freezes the vendor packages the device config lists ("uninstallPackages"): one check box per package on this device,
 * checked = frozen (disabled for user 0, as root); unchecking turns the package back on.
 */
public final class CleanupContent extends GuidedPresenter {

    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle bundle) {
        return new GuidanceStylist.Guidance(getString(R.string.app_freeze), getString(R.string.app_freeze_desc), null, null);
    }

    @Override
    public void onCreateActions(List<GuidedAction> actions, Bundle bundle) {
        PackageManager packageManager = requireContext().getPackageManager();
        for (Object packageName : MainActivity.uninstallPackages) {
            try {
                ApplicationInfo info = packageManager.getApplicationInfo((String) packageName, 0);
                actions.add(new GuidedAction.Builder(requireContext()).id(actions.size()).title(info.loadLabel(packageManager))
                        .description((String) packageName).checkSetId(GuidedAction.CHECKBOX_CHECK_SET_ID).checked(!info.enabled).build());
            } catch (PackageManager.NameNotFoundException e) {
                // not on this device: nothing to freeze
            }
        }
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        // the check box has already turned: checked = freeze
        String packageName = action.getDescription().toString();
        if (!hasRoot()) {
            action.setChecked(!action.isChecked());
        } else if (!(action.isChecked() ? RootShell.disablePackage(packageName, true) : RootShell.enablePackage(packageName, true))) {
            action.setChecked(!action.isChecked());
            Toaster.showDefault();
        }
        notifyActionChanged(findActionPositionById(action.getId()));
    }
}
