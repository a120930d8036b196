package app.rows;

import android.content.Context;
import android.content.Intent;

import app.billing.LauncherUtils;
import app.entries.ActivityEntry;

import com.zaldatra.projengmenu.PTApplication;
import com.zaldatra.projengmenu.R;
import com.zaldatra.projengmenu.ui.guidedActions.activities.about.AboutAppActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.about.AboutBackgroundActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.about.AboutDeviceActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.apps.BlockGooglePlaySelfUpdateActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.apps.CleanupActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.apps.GappsUninstallActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.apps.InstallAppsActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.apps.RemoveLauncherActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.display.DisplayProfilesActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.display.FourKWMActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.display.InputLagActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.apps.WebRemoteActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.display.ZoomActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.input.SourcePopupActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.settings.AppSettingsActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.settings.EngMenuFengOsActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.settings.EngMenuFengmiActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.settings.SettingsAmlogicActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.settings.SettingsAndroidActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.settings.SettingsFengOsActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.settings.SettingsMediatekActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.settings.SettingsMiTvActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.system.AccessibilityServiceActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.system.CustomPropsOverrideActivity;

import java.util.ArrayList;
import java.util.List;

/** A card of one of the app's own actions (a guided screen or a launcher), shown in a fixed action category. */
public final class ActionCard extends ImageRequest {
    public final ActivityEntry entry;
    public final int icon;

    public ActionCard(int title, String subtitle, int icon, ActivityEntry entry) {
        // keyed by the activity's name, as the saved orders and hidden lists know it
        super(4, entry.getActivityClass().getCanonicalName().hashCode(),
                PTApplication.getInstance().getString(title) + (subtitle != null ? " (" + subtitle + ")" : ""));
        this.icon = icon;
        this.entry = entry;
    }

    /** The actions of a fixed category (settings 5, display 6, apps 7, system 8, about 9; inputs 1 beside the sources), those this
     *  device offers. */
    public static List<ImageRequest> forCategory(int categoryId) {
        ActionCard[] cards;
        switch (categoryId) {
            case 1:
                cards = new ActionCard[]{new ActionCard(R.string.input_source_popup, null, R.drawable.ic_action_in_src, SourcePopupActivity.ACTION_ID)};
                break;
            case 5:
                cards = new ActionCard[]{new ActionCard(R.string.app_settings, PTApplication.getInstance().getString(R.string.app_name),
                        R.drawable.ic_action_se_settings, AppSettingsActivity.factory),
                        new ActionCard(R.string.shortcuts_android_settings, null, R.drawable.ic_action_se_and_menu, SettingsAndroidActivity.factory),
                        new ActionCard(R.string.shortcuts_projector_settings, null, R.drawable.ic_action_se_device_menu, SettingsMiTvActivity.factory),
                        new ActionCard(R.string.shortcuts_projector_settings, null, R.drawable.ic_action_se_device_menu, SettingsFengOsActivity.factory),
                        new ActionCard(R.string.shortcuts_additional_settings, "AmLogic", R.drawable.ic_action_se_additional_menu, SettingsAmlogicActivity.factory),
                        new ActionCard(R.string.shortcuts_additional_settings, "Mediatek", R.drawable.ic_action_se_additional_menu, SettingsMediatekActivity.factory),
                        new ActionCard(R.string.shortcuts_engineering_menu, "Fengmi", R.drawable.ic_action_se_eng_menu, EngMenuFengmiActivity.factory),
                        new ActionCard(R.string.shortcuts_engineering_menu, "FengOs", R.drawable.ic_action_se_eng_menu, EngMenuFengOsActivity.factory)};
                break;
            case 6:
                cards = new ActionCard[]{new ActionCard(R.string.display_profiles, null, R.drawable.ic_action_di_settings, DisplayProfilesActivity.ACTION_ID),
                        new ActionCard(R.string.display_input_lag, null, R.drawable.ic_action_di_inputlag, InputLagActivity.ACTION_ID),
                        new ActionCard(R.string.display_zoom, null, R.drawable.ic_action_di_zoom, ZoomActivity.ACTION_ID),
                        new ActionCard(R.string.display_4k_wm, null, R.drawable.ic_action_di_4k, FourKWMActivity.ACTION_ID)};
                break;
            case 7:
                cards = new ActionCard[]{new ActionCard(R.string.app_webremote, null, R.drawable.ic_action_ap_remote, WebRemoteActivity.ACTION_ID),
                        new ActionCard(R.string.app_freeze, null, R.drawable.ic_action_ap_delete, CleanupActivity.ACTION_ID),
                        new ActionCard(R.string.app_launcher_freeze, null, R.drawable.ic_action_ap_launcher, RemoveLauncherActivity.ACTION_ID),
                        new ActionCard(R.string.app_block_gp_selfupdate, null, R.drawable.ic_action_ap_update, BlockGooglePlaySelfUpdateActivity.ACTION_ID),
                        new ActionCard(R.string.app_install_3rd_party_apps, null, R.drawable.ic_action_ap_install, InstallAppsActivity.ACTION_ID),
                        new ActionCard(R.string.app_uninstall_google_apps, null, R.drawable.ic_action_ap_g_delete, GappsUninstallActivity.ACTION_ID)};
                break;
            case 8:
                cards = new ActionCard[]{new ActionCard(R.string.system_accessibility, null, R.drawable.ic_action_sy_accessibility, AccessibilityServiceActivity.factory),
                        new ActionCard(R.string.system_custom_props, null, R.drawable.ic_action_sy_props, CustomPropsOverrideActivity.factory)};
                break;
            case 9:
                cards = new ActionCard[]{new ActionCard(R.string.app_name, null, R.drawable.ic_action_ab_about_app, AboutAppActivity.ACTION_ID),
                        new ActionCard(R.string.about_device, null, R.drawable.ic_action_ab_about_device, AboutDeviceActivity.ACTION_ID),
                        new ActionCard(R.string.about_background, null, R.drawable.ic_action_ab_about_background, AboutBackgroundActivity.ACTION_ID)};
                break;
            default:
                cards = new ActionCard[0];
                break;
        }
        List<ImageRequest> available = new ArrayList<>();
        for (ActionCard card : cards) {
            if (card.entry.isAvailable()) {
                available.add(card);
            }
        }
        return available;
    }

    @Override
    public Object getImage() {
        return LauncherUtils.getIconUriForPackage("com.zaldatra.projengmenu", this.icon);
    }

    @Override
    public Intent getLaunchIntent(Context context) {
        return new Intent(context, this.entry.getActivityClass());
    }
}
