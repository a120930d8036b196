package appcontent;

import android.os.Bundle;

import androidx.leanback.widget.GuidanceStylist;

import com.zaldatra.projengmenu.R;

import java.util.Arrays;
import java.util.List;

/** Uninstalls Google apps for user 0 as root (checked = uninstalled), or installs them back. */
public final class GappsUninstallContent extends CleanupContent {
    /** Play Store, Play services and framework, the Google app and the Google TV home's helpers. */
    public static final List<String> GOOGLE_APPS = Arrays.asList("com.android.vending", "com.google.android.gms",
            "com.google.android.gsf", "com.google.android.katniss", "com.google.android.tvrecommendations", "com.google.android.backdrop");

    public GappsUninstallContent() {
        super(false);
    }

    @Override
    public List<String> getPackages() {
        return GOOGLE_APPS;
    }

    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle bundle) {
        return new GuidanceStylist.Guidance(getString(R.string.app_uninstall_google_apps), getString(R.string.app_uninstall_google_apps_desc), null, null);
    }
}
