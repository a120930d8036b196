package guided;

import android.widget.Toast;

import androidx.leanback.app.GuidedStepSupportFragment;

import app.billing.RootShell;
import app.billing.RootStatus;

import com.zaldatra.projengmenu.R;

import utils.Toaster;

/** The content of a guided screen: a leanback guided step (guidance on the left, actions on the right). */
public abstract class GuidedPresenter extends GuidedStepSupportFragment {

    /** True when root is granted; otherwise says so and answers false. */
    public boolean hasRoot() {
        if (RootShell.rootStatus != RootStatus.AVAILABLE && !RootShell.checkRoot()) {
            Toaster.showToast(getString(R.string.ui_root_needed), Toast.LENGTH_LONG);
            return false;
        }
        return true;
    }
}
