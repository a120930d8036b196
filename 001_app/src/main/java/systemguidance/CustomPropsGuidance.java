package systemguidance;

import android.os.Bundle;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import app.billing.RootShell;

import billing.StorageType;

import com.zaldatra.projengmenu.R;
import com.zaldatra.projengmenu.ui.guidedActions.activities.system.ShellScriptActivity;
import com.zaldatra.projengmenu.utils.PTUtils;

import guided.GuidedPresenter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import utils.Toaster;

/**
 * A root script screen: lists the host's entries ({key, value}) and on "apply" writes them as key=value lines to the
 * temp file and runs the host's script (one of the tools in the app's files dir) on it as root.
 */
public final class CustomPropsGuidance extends GuidedPresenter {
    private static final long ACTION_APPLY = 1;

    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle bundle) {
        ShellScriptActivity host = (ShellScriptActivity) requireActivity();
        return new GuidanceStylist.Guidance(host.getHeaderTitle(), host.getSummary(), null, ContextCompat.getDrawable(host, host.getIconRes()));
    }

    @Override
    public void onCreateActions(List<GuidedAction> actions, Bundle bundle) {
        for (Object entry : ((ShellScriptActivity) requireActivity()).getEntries()) {
            String[] keyValue = (String[]) entry;
            actions.add(new GuidedAction.Builder(requireContext()).title(keyValue[0]).description(keyValue[1]).infoOnly(true).build());
        }
        actions.add(new GuidedAction.Builder(requireContext()).id(ACTION_APPLY).title(R.string.ui_apply).build());
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        if (action.getId() != ACTION_APPLY || !hasRoot()) {
            return;
        }
        ShellScriptActivity host = (ShellScriptActivity) requireActivity();
        String listPath = (String) ShellScriptActivity.lazyScriptHelper.getValue();
        File script = new File(PTUtils.getDirectory(StorageType.FILES), host.getScriptName());
        boolean done;
        try (FileWriter writer = new FileWriter(listPath)) {
            for (Object entry : host.getEntries()) {
                String[] keyValue = (String[]) entry;
                writer.write(keyValue[0] + "=" + keyValue[1] + "\n");
            }
            writer.close(); // the script reads the file: flush it first
            done = RootShell.runCommand("sh '" + script.getPath() + "' '" + listPath + "'", true);
        } catch (IOException e) {
            done = false;
        }
        if (done) {
            Toaster.showToast(getString(R.string.ui_done), Toast.LENGTH_LONG);
            host.finish();
        } else {
            Toaster.showDefault();
        }
    }
}
