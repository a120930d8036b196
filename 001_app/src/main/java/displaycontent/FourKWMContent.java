package displaycontent;

import android.os.Bundle;
import android.widget.Toast;

import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import app.billing.RootShell;

import com.zaldatra.projengmenu.R;

import guided.GuidedPresenter;

import java.util.List;

import utils.Toaster;

/** 4K WM: the window manager draws the interface at 3840x2160 (root `wm size`), or at the display's own size again. */
public final class FourKWMContent extends GuidedPresenter {
    public static final long ACTION_4K = 1;
    public static final long ACTION_RESET = 0;

    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle bundle) {
        return new GuidanceStylist.Guidance(getString(R.string.display_4k_wm), getString(R.string.display_4k_wm_desc), null, null);
    }

    @Override
    public void onCreateActions(List<GuidedAction> actions, Bundle bundle) {
        actions.add(new GuidedAction.Builder(requireContext()).id(ACTION_4K).title(R.string.display_4k_wm_on).build());
        actions.add(new GuidedAction.Builder(requireContext()).id(ACTION_RESET).title(R.string.display_4k_wm_off).build());
    }

    /** The root command of an action. */
    public static String commandFor(long id) {
        return id == ACTION_4K ? "wm size 3840x2160" : "wm size reset";
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        if (hasRoot()) {
            boolean done = RootShell.runCommand(commandFor(action.getId()), false);
            Toaster.showToast(getString(done ? R.string.display_4k_wm_done : R.string.display_4k_wm_error), Toast.LENGTH_SHORT);
        }
    }
}
