package actions;

import android.content.Intent;

import app.billing.LauncherUtils;
import app.entries.ActivityEntry;
import app.home.tv.TvInputHelper;
import app.home.tv.TvSource;

import com.zaldatra.projengmenu.displayProfiles.DisplayProfileManager;

import appcontent.GappsUninstallContent;

import com.zaldatra.projengmenu.ui.guidedActions.activities.about.AboutAppActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.about.AboutBackgroundActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.about.AboutDeviceActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.about.PremiumCardActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.apps.BlockGooglePlaySelfUpdateActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.apps.CleanupActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.apps.GappsUninstallActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.apps.InstallAppsActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.apps.RemoveLauncherActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.display.DisplayProfilesActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.display.FourKWMActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.display.InputLagActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.apps.WebRemoteActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.input.SourceAVActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.input.SourceHDMI1Activity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.input.SourceHDMI2Activity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.input.SourceHDMI3Activity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.input.SourceHDMI4Activity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.input.SourcePopupActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.settings.AppSettingsActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.settings.EngMenuFengOsActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.settings.EngMenuFengmiActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.settings.SettingsAmlogicActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.settings.SettingsAndroidActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.settings.SettingsFengOsActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.settings.SettingsMediatekActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.settings.SettingsMiTvActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.shortcut.GoogleSmartHomeActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.shortcut.MediaExplorerActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.system.AccessibilityServiceActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.system.CustomPropsOverrideActivity;
import com.zaldatra.projengmenu.ui.home.MainActivity;

/**
 * The companion of a guided-action activity: one class serves them all (the callers also name it
 * factories.ActivityFactory and ActionActivityFactory, subclasses that only carry those names), the kind tells which
 * activity, numbered by the activity's name. Available = the device has what the activity launches.
 */
public class ActionId extends ActivityEntry {
    public final int kind;

    public ActionId(int i) {
        this.kind = i;
    }

    @Override
    public final Class getActivityClass() {
        switch (this.kind) {
            case 2:
                return AboutAppActivity.class;
            case 3:
                return AboutBackgroundActivity.class;
            case 4:
                return AboutDeviceActivity.class;
            case 5:
                return PremiumCardActivity.class;
            case 6:
                return BlockGooglePlaySelfUpdateActivity.class;
            case 7:
                return CleanupActivity.class;
            case 8:
                return GappsUninstallActivity.class;
            case 9:
                return InstallAppsActivity.class;
            case 10:
                return RemoveLauncherActivity.class;
            case 12:
                return DisplayProfilesActivity.class;
            case 13:
                return FourKWMActivity.class;
            case 14:
                return InputLagActivity.class;
            case 11:
                return WebRemoteActivity.class;
            case 15:
                return SourceAVActivity.class;
            case 16:
                return SourceHDMI1Activity.class;
            case 17:
                return SourceHDMI2Activity.class;
            case 18:
                return SourceHDMI3Activity.class;
            case 19:
                return SourceHDMI4Activity.class;
            case 20:
                return SourcePopupActivity.class;
            case 21:
                return AppSettingsActivity.class;
            case 22:
                return EngMenuFengOsActivity.class;
            case 23:
                return EngMenuFengmiActivity.class;
            case 24:
                return SettingsAmlogicActivity.class;
            case 25:
                return SettingsAndroidActivity.class;
            case 26:
                return SettingsFengOsActivity.class;
            case 27:
                return SettingsMediatekActivity.class;
            case 28:
                return SettingsMiTvActivity.class;
            case 29:
                return GoogleSmartHomeActivity.class;
            case 30:
                return MediaExplorerActivity.class;
            case 31:
                return AccessibilityServiceActivity.class;
            default:
                return CustomPropsOverrideActivity.class;
        }
    }

    /** The input source of a source activity (kinds 15 AV, 16..19 HDMI 1..4). */
    public final TvSource create() {
        switch (this.kind) {
            case 16:
                return TvSource.SOURCE_HDMI1;
            case 17:
                return TvSource.SOURCE_HDMI2;
            case 18:
                return TvSource.SOURCE_HDMI3;
            case 19:
                return TvSource.SOURCE_HDMI4;
            default:
                return TvSource.SOURCE_AV;
        }
    }

    @Override
    public boolean isAvailable() {
        switch (this.kind) {
            case 6:
                return anyInstalled("com.android.vending");
            case 7:
                // something to clean up: a package of the device config's list is on this device
                return anyInstalled((String[]) MainActivity.uninstallPackages.toArray(new String[0]));
            case 8:
                return anyInstalled(GappsUninstallContent.GOOGLE_APPS.toArray(new String[0]));
            case 9:
                return !MainActivity.installPackages.isEmpty();
            case 10:
                return anyInstalled(RemoveLauncherActivity.launcherPackages) || anyInstalled(RemoveLauncherActivity.tvLauncherPackages);
            case 12:
            case 14:
                // the TV's picture service
                return DisplayProfileManager.tvControlLazy.getValue() != null;
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
                return TvInputHelper.enabledInputIds.contains(create().value);
            case 20:
                return anyInstalled("com.xiaomi.mitv.settings", "com.mitv.tvhome.atv", "com.formovie.fmmediaselect", "com.google.android.tvlauncher");
            case 22:
                return anyInstalled("com.fengmi.autofocustest");
            case 23:
                return anyInstalled("com.fengmi.testsuite");
            case 24:
                return anyInstalled("com.droidlogic.tv.settings");
            case 26:
                return anyInstalled("com.formovie.gsettings");
            case 27:
                return LauncherUtils.isIntentResolvable(new Intent("mediatek.tvsetting.factory.intent.action.MainmenuActivity"));
            case 28:
                return anyInstalled("com.xiaomi.mitv.settings");
            case 29:
                return anyInstalled("com.google.android.apps.tv.dreamx");
            case 30:
                return anyInstalled("com.xiaomi.mitv.mediaexplorer", "com.fengos.fmexplorer");
            case 32:
                return !MainActivity.propsOverrides.isEmpty();
            default:
                return super.isAvailable();
        }
    }

    private static boolean anyInstalled(String... packageNames) {
        for (String packageName : packageNames) {
            if (LauncherUtils.isPackageEnabled(packageName)) {
                return true;
            }
        }
        return false;
    }
}
