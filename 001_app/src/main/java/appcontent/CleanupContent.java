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
 * checked = frozen (disabled for user 0, as root); unchecking turns the package back on. Other package lists extend it,
 * and so can uninstall for user 0 (and install back) instead of freezing.
 */
public class CleanupContent extends GuidedPresenter {
    /** Freeze (pm disable-user / pm enable), else uninstall for user 0 (pm uninstall / cmd package install-existing). */
    public final boolean freezeOnly;

    public CleanupContent() {
        this(true);
    }

    public CleanupContent(boolean freezeOnly) {
        this.freezeOnly = freezeOnly;
    }

    /** The packages offered; those on this device are listed. */
    public List<String> getPackages() {
        return MainActivity.uninstallPackages;
    }

    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle bundle) {
        return new GuidanceStylist.Guidance(getString(R.string.app_freeze), getString(R.string.app_freeze_desc), null, null);
    }

    @Override
    public void onCreateActions(List<GuidedAction> actions, Bundle bundle) {
        PackageManager packageManager = requireContext().getPackageManager();
        for (String packageName : getPackages()) {
            try {
                // also a package uninstalled for user 0: it can be installed back
                ApplicationInfo info = packageManager.getApplicationInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES);
                boolean off = freezeOnly ? !info.enabled : (info.flags & ApplicationInfo.FLAG_INSTALLED) == 0;
                actions.add(new GuidedAction.Builder(requireContext()).id(actions.size()).title(info.loadLabel(packageManager))
                        .description(packageName).checkSetId(GuidedAction.CHECKBOX_CHECK_SET_ID).checked(off).build());
            } catch (PackageManager.NameNotFoundException e) {
                // not on this device: nothing to do
            }
        }
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        // the check box has already turned: checked = freeze (or uninstall)
        String packageName = action.getDescription().toString();
        if (!hasRoot()) {
            action.setChecked(!action.isChecked());
        } else if (!(action.isChecked() ? RootShell.disablePackage(packageName, freezeOnly) : RootShell.enablePackage(packageName, freezeOnly))) {
            action.setChecked(!action.isChecked());
            Toaster.showDefault();
        }
        notifyActionChanged(findActionPositionById(action.getId()));
    }
}
