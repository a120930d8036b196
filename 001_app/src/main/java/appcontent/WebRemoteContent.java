package appcontent;

import android.os.Bundle;

import androidx.leanback.widget.GuidanceStylist;

import com.zaldatra.projengmenu.R;

import guided.GuidedPresenter;

/** The web remote: only its title, description and icon survive, so it is a plain guidance screen. */
public final class WebRemoteContent extends GuidedPresenter {

    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle bundle) {
        return new GuidanceStylist.Guidance(getString(R.string.app_webremote), getString(R.string.app_webremote_desc), null,
                requireContext().getDrawable(R.drawable.ic_action_ap_remote));
    }
}
