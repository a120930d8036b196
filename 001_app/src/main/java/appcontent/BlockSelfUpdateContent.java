package appcontent;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import com.zaldatra.projengmenu.R;

import java.util.List;

/**
 * Blocks the Play Store's self-update as root: its daily service, which checks for and installs the Play Store's own
 * updates, is disabled (checked = blocked); unchecking enables it again. The component is switched like a package.
 */
public final class BlockSelfUpdateContent extends CleanupContent {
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
        for (String service : SELF_UPDATE_SERVICES) {
            ComponentName component = new ComponentName("com.android.vending", service);
            try {
                int state = packageManager.getComponentEnabledSetting(component);
                boolean blocked = state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER;
                actions.add(new GuidedAction.Builder(requireContext()).id(actions.size()).title(R.string.app_block_gp_selfupdate)
                        .description(component.flattenToString()).checkSetId(GuidedAction.CHECKBOX_CHECK_SET_ID).checked(blocked).build());
            } catch (IllegalArgumentException e) {
                // not in this version of the Play Store
            }
        }
    }
}
