package displaycontent;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import accessibility.DelayedTask;

import com.zaldatra.projengmenu.R;
import com.zaldatra.projengmenu.displayProfiles.DisplayProfileManager;
import com.zaldatra.projengmenu.ui.guidedActions.activities.display.DisplaySettingsActivity;

import guided.GuidedPresenter;

import java.util.ArrayList;
import java.util.List;

import picture.control.TvControlBase;

import profiles.ApplyProfileTask;
import profiles.DisplayProfile;

import utils.Toaster;

/**
 * The display profiles: a click applies a profile to the TV picture (unpaid: the default profile 0, see
 * DisplayProfileManager.applyProfile) and saves it for the current input, SDR or HDR, which the accessibility
 * service's input poll applies again. New profiles take the current picture; the picture settings edit it.
 */
public final class DisplayProfilesContent extends GuidedPresenter {
    public static final long ACTION_NEW = -2;
    public static final long ACTION_SETTINGS = -3;

    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle bundle) {
        return new GuidanceStylist.Guidance(getString(R.string.display_profiles), getString(R.string.display_profiles_desc), null, null);
    }

    @Override
    public void onCreateActions(List<GuidedAction> actions, Bundle bundle) {
        DisplayProfileManager.rps();
        actions.addAll(buildActions());
    }

    private List<GuidedAction> buildActions() {
        List<GuidedAction> actions = new ArrayList<>();
        if (DelayedTask.control() == null) {
            actions.add(new GuidedAction.Builder(requireContext()).title(R.string.display_no_picture_service).infoOnly(true).build());
            return actions;
        }
        DisplayProfile current = DisplayProfileManager.getProfileById(DelayedTask.sourceInput(), DelayedTask.isHdr());
        for (int i = 0; i < DisplayProfileManager.profiles.size(); i++) {
            DisplayProfile profile = DisplayProfileManager.profiles.get(i);
            actions.add(new GuidedAction.Builder(requireContext()).id(i).title(profile.getName())
                    .description(profile == current ? getString(R.string.display_profile_current) : null).build());
        }
        actions.add(new GuidedAction.Builder(requireContext()).id(ACTION_NEW).title(R.string.display_profile_new).build());
        actions.add(new GuidedAction.Builder(requireContext()).id(ACTION_SETTINGS).title(R.string.display_settings).build());
        return actions;
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        TvControlBase control = DelayedTask.control();
        if (action.getId() == ACTION_SETTINGS) {
            startActivity(new Intent(requireContext(), DisplaySettingsActivity.class));
        } else if (action.getId() == ACTION_NEW && control != null) {
            int number = DisplayProfileManager.profiles.size() + 1;
            DisplayProfileManager.profiles.add(new DisplayProfile(getString(R.string.display_profile_new_name, number), ApplyProfileTask.read(control)));
            DisplayProfileManager.storeProfiles();
            setActions(buildActions());
        } else if (action.getId() >= 0 && control != null) {
            DisplayProfile profile = DisplayProfileManager.getProfile((int) action.getId());
            DisplayProfileManager.applyProfile(profile);
            DisplayProfileManager.saveProfile(profile, DelayedTask.sourceInput(), DelayedTask.isHdr());
            Toaster.showToast(getString(R.string.display_profile_saved, profile.getName(), DelayedTask.inputName(DelayedTask.sourceInput())), Toast.LENGTH_SHORT);
            setActions(buildActions());
        }
    }
}
