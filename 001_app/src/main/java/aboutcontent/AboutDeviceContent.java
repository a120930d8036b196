package aboutcontent;

import android.os.Build;
import android.os.Bundle;

import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import app.billing.RootShell;
import app.billing.RootStatus;

import com.zaldatra.projengmenu.R;

import guided.GuidedPresenter;

import java.util.List;

/** The device: model, product, Android version and whether root is granted (as last checked). */
public final class AboutDeviceContent extends GuidedPresenter {

    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle bundle) {
        return new GuidanceStylist.Guidance(getString(R.string.about_device), getString(R.string.about_device_desc), null,
                requireContext().getDrawable(R.drawable.ic_action_ab_about_device));
    }

    @Override
    public void onCreateActions(List<GuidedAction> actions, Bundle bundle) {
        int root = RootShell.rootStatus == RootStatus.AVAILABLE ? R.string.about_device_root_available
                : RootShell.rootStatus == RootStatus.UNAVAILABLE ? R.string.about_device_root_unavailable : R.string.about_device_root_unknown;
        addInfo(actions, R.string.about_device_model, Build.MODEL);
        addInfo(actions, R.string.about_device_product, Build.PRODUCT);
        addInfo(actions, R.string.about_device_android, Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")");
        addInfo(actions, R.string.about_device_root, getString(root));
    }

    private void addInfo(List<GuidedAction> actions, int title, String value) {
        actions.add(new GuidedAction.Builder(requireContext()).id(actions.size()).title(title).description(value).infoOnly(true).build());
    }
}
