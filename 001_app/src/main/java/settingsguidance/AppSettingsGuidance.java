package settingsguidance;

import android.os.Bundle;

import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import app.home.tv.AppSettings;
import app.home.tv.PreferenceItem;

import com.zaldatra.projengmenu.R;

import guided.GuidedPresenter;

import java.util.List;

/** The accessibility service's switches, one check box each; the host hands them to the running service when it ends. */
public final class AppSettingsGuidance extends GuidedPresenter {
    public static final PreferenceItem[] SWITCHES = {AppSettings.remoteEnabled, AppSettings.volumeEnabled, AppSettings.inputEnabled,
            AppSettings.brightnessEnabled, AppSettings.timerEnabled, AppSettings.periodicEnabled, AppSettings.scheduledEnabled,
            AppSettings.displayCheckEnabled, AppSettings.homeKeyEnabled, AppSettings.assistantEnabled, AppSettings.fullScreenEnabled,
            AppSettings.genericFeedback};
    public static final int[] TITLES = {R.string.settings_service_remote, R.string.settings_service_volume, R.string.settings_service_input,
            R.string.settings_service_brightness, R.string.settings_service_timer, R.string.settings_service_periodic,
            R.string.settings_service_scheduled, R.string.settings_service_display_check, R.string.settings_service_home_key,
            R.string.settings_service_assistant, R.string.settings_service_full_screen, R.string.settings_service_generic_feedback};

    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle bundle) {
        return new GuidanceStylist.Guidance(getString(R.string.settings_service), getString(R.string.settings_service_desc), null, null);
    }

    @Override
    public void onCreateActions(List<GuidedAction> actions, Bundle bundle) {
        for (int i = 0; i < SWITCHES.length; i++) {
            actions.add(new GuidedAction.Builder(requireContext()).id(i).title(TITLES[i])
                    .checkSetId(GuidedAction.CHECKBOX_CHECK_SET_ID).checked((Boolean) SWITCHES[i].get()).build());
        }
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        // the check box has already turned
        SWITCHES[(int) action.getId()].set(action.isChecked());
    }
}
