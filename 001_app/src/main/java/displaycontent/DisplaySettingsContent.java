package displaycontent;

import android.os.Bundle;
import android.text.InputType;

import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import accessibility.DelayedTask;

import com.zaldatra.projengmenu.R;
import com.zaldatra.projengmenu.displayProfiles.DisplayProfileManager;

import guided.GuidedPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import picture.control.TvControlBase;

import profiles.ApplyProfileTask;
import profiles.DisplayProfile;

/**
 * The live picture settings (TvControlBase's values: backlight ... white balance), each edited as a number and set at
 * once; reset picture. With a profile (its index, newInstance) the edits are kept in it too; -2 = none.
 */
public final class DisplaySettingsContent extends GuidedPresenter {
    public static final long ACTION_RESET = -2;
    public int profileIndex = -2;
    public DisplayProfile profile;
    private final List<String> keys = new ArrayList<>();

    public static DisplaySettingsContent newInstance(int profileIndex, DisplayProfile profile) {
        DisplaySettingsContent content = new DisplaySettingsContent();
        content.profileIndex = profileIndex;
        content.profile = profile;
        return content;
    }

    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle bundle) {
        return new GuidanceStylist.Guidance(getString(R.string.display_settings),
                profile != null ? profile.getName() : getString(R.string.display_settings_desc), null, null);
    }

    @Override
    public void onCreateActions(List<GuidedAction> actions, Bundle bundle) {
        TvControlBase control = DelayedTask.control();
        if (control == null) {
            actions.add(new GuidedAction.Builder(requireContext()).title(R.string.display_no_picture_service).infoOnly(true).build());
            return;
        }
        Map<String, Integer> values = ApplyProfileTask.read(control);
        keys.clear();
        keys.addAll(values.keySet());
        for (int i = 0; i < keys.size(); i++) {
            actions.add(new GuidedAction.Builder(requireContext()).id(i).title(keys.get(i))
                    .description(String.valueOf(values.get(keys.get(i)))).descriptionEditable(true)
                    .descriptionEditInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED).build());
        }
        actions.add(new GuidedAction.Builder(requireContext()).id(ACTION_RESET).title(R.string.display_settings_reset).build());
    }

    @Override
    public long onGuidedActionEditedAndProceed(GuidedAction action) {
        TvControlBase control = DelayedTask.control();
        int index = (int) action.getId();
        if (control != null && index >= 0 && index < keys.size()) {
            try {
                Map<String, Integer> value = Collections.singletonMap(keys.get(index), Integer.parseInt(action.getDescription().toString()));
                ApplyProfileTask.apply(control, value);
                if (profile != null) {
                    profile.getValues().putAll(value);
                    DisplayProfileManager.storeProfiles();
                }
            } catch (NumberFormatException e) {
            }
            action.setDescription(String.valueOf(ApplyProfileTask.read(control).get(keys.get(index))));
        }
        return GuidedAction.ACTION_ID_CURRENT;
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        TvControlBase control = DelayedTask.control();
        if (action.getId() == ACTION_RESET && control != null) {
            control.resetPicture();
        }
    }
}
