package appcontent;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import app.billing.RootShell;

import com.zaldatra.projengmenu.R;

import guided.GuidedPresenter;

import java.util.List;

import utils.Toaster;

/**
 * Blocks the Play Store's self-update as root: its daily service, which checks for and installs the Play Store's own
 * updates, is disabled (checked = blocked); unchecking enables it again.
 */
public final class BlockSelfUpdateContent extends GuidedPresenter {
    /** The daily service of the Play Store, under its older and newer names. */
    public static final String[] SELF_UPDATE_SERVICES = {"com.google.android.finsky.services.DailyHygiene",
            "com.google.android.finsky.dailyhygiene.DailyHygiene$DailyHygieneService"};

    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle bundle) {
        return new GuidanceStylist.Guidance(getString(R.string.app_block_gp_selfupdate), getString(R.string.app_block_gp_selfupdate_desc), null, null);
    }

    @Override
    public void onCreateActions(List<GuidedAction> actions, Bundle bundle) {
        PackageManager packageManager = requireContext().getPackageManager();
        boolean blocked = false;
        for (String service : SELF_UPDATE_SERVICES) {
            try {
                int state = packageManager.getComponentEnabledSetting(new ComponentName("com.android.vending", service));
                blocked |= state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER;
            } catch (IllegalArgumentException e) {
                // not in this version of the Play Store
            }
        }
        actions.add(new GuidedAction.Builder(requireContext()).title(R.string.app_block_gp_selfupdate)
                .checkSetId(GuidedAction.CHECKBOX_CHECK_SET_ID).checked(blocked).build());
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        // the check box has already turned: checked = block
        if (!hasRoot()) {
            action.setChecked(!action.isChecked());
        } else {
            boolean done = false;
            for (String service : SELF_UPDATE_SERVICES) {
                String component = "com.android.vending/" + service;
                done |= action.isChecked() ? RootShell.disablePackage(component, true) : RootShell.enablePackage(component, true);
            }
            if (!done) {
                action.setChecked(!action.isChecked());
                Toaster.showDefault();
            }
        }
        notifyActionChanged(0);
    }
}
