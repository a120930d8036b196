package systemguidance;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import accessibility.AccessibilityState;

import com.zaldatra.projengmenu.R;

import guided.GuidedPresenter;

import java.util.List;

import utils.Toaster;

/** Why the accessibility service is needed and whether it is on; the action opens the system's accessibility settings. */
public final class AccessibilityServiceGuidance extends GuidedPresenter {

    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle bundle) {
        AccessibilityState.refresh();
        return new GuidanceStylist.Guidance(getString(R.string.system_accessibility), getString(R.string.accessibility_excuse, getString(R.string.app_name)),
                getString(AccessibilityState.isEnabled() ? R.string.system_accessibility_on : R.string.system_accessibility_off), null);
    }

    @Override
    public void onCreateActions(List<GuidedAction> actions, Bundle bundle) {
        actions.add(new GuidedAction.Builder(requireContext()).id(0).title(R.string.accessibility_enable_now).build());
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        try {
            startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            Toaster.showToast(getString(R.string.ui_not_launchable, Settings.ACTION_ACCESSIBILITY_SETTINGS), Toast.LENGTH_LONG);
        }
    }
}
