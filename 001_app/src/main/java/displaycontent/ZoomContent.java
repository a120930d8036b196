package displaycontent;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import app.billing.RootShell;

import com.zaldatra.projengmenu.R;

import guided.GuidedPresenter;

import java.io.File;
import java.util.List;

/**
 * Picture zoom: on Amlogic the zoom ratio of the video layer (percent, 100 = none) is written to its sysfs node
 * as root; without the node (MiTV) the MiTV settings app is opened instead.
 */
public final class ZoomContent extends GuidedPresenter {
    public static File zoomNode = new File("/sys/class/video/zoom");
    public static final String MITV_SETTINGS = "com.xiaomi.mitv.settings";
    public static final int[] ZOOM_LEVELS = {100, 105, 110, 115, 120};
    private static final long ACTION_OPEN_MITV = 1;

    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle bundle) {
        return new GuidanceStylist.Guidance(getString(R.string.display_zoom), getString(R.string.display_zoom_desc), null, null);
    }

    @Override
    public void onCreateActions(List<GuidedAction> actions, Bundle bundle) {
        if (zoomNode.exists()) {
            for (int level : ZOOM_LEVELS) {
                actions.add(new GuidedAction.Builder(requireContext()).id(level).title(level + " %").build());
            }
        } else {
            actions.add(new GuidedAction.Builder(requireContext()).id(ACTION_OPEN_MITV).title(R.string.display_zoom_open_mitv).build());
        }
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        if (action.getId() == ACTION_OPEN_MITV) {
            Intent intent = requireContext().getPackageManager().getLaunchIntentForPackage(MITV_SETTINGS);
            if (intent != null) {
                try {
                    startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                }
            }
            Toast.makeText(requireContext(), getString(R.string.ui_not_launchable, MITV_SETTINGS), Toast.LENGTH_LONG).show();
        } else if (!RootShell.runCommand("echo " + action.getId() + " > " + zoomNode.getPath(), false)) {
            Toast.makeText(requireContext(), R.string.display_zoom_error, Toast.LENGTH_LONG).show();
        }
    }
}
