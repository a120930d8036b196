package displaycontent;

import android.os.Bundle;
import android.widget.Toast;

import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import accessibility.DelayedTask;

import app.home.tv.AppSettings;

import com.zaldatra.projengmenu.R;

import guided.GuidedPresenter;

import java.lang.reflect.Method;
import java.util.List;

import picture.control.TvControlBase;

import utils.Toaster;

/**
 * Input lag: decreasing it turns the picture service's motion smoothing (MEMC, droidlogic's enableMemc) off; the choice
 * is kept in key_decrease_input_lag. Without a picture service that has it, says so.
 */
public final class InputLagContent extends GuidedPresenter {
    public static final long ACTION_DECREASE = 1;
    public static final long ACTION_NORMAL = 0;

    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle bundle) {
        return new GuidanceStylist.Guidance(getString(R.string.display_input_lag), getString(R.string.display_input_lag_desc), null, null);
    }

    @Override
    public void onCreateActions(List<GuidedAction> actions, Bundle bundle) {
        boolean decreased = AppSettings.decreaseInputLag.get();
        actions.add(new GuidedAction.Builder(requireContext()).id(ACTION_DECREASE).title(R.string.display_input_lag_decrease)
                .checkSetId(1).checked(decreased).build());
        actions.add(new GuidedAction.Builder(requireContext()).id(ACTION_NORMAL).title(R.string.display_input_lag_normal)
                .checkSetId(1).checked(!decreased).build());
    }

    /** The picture service's MEMC switch, or null. */
    public static Method memcMethod(TvControlBase control) {
        return control == null ? null : control.findTvMethod("enableMemc", boolean.class);
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        boolean decrease = action.getId() == ACTION_DECREASE;
        TvControlBase control = DelayedTask.control();
        Method memc = memcMethod(control);
        if (memc == null) {
            Toaster.showToast(getString(R.string.display_no_picture_service), Toast.LENGTH_LONG);
        } else if (control.trySet(memc, !decrease)) {
            AppSettings.decreaseInputLag.set(decrease);
            Toaster.showToast(getString(decrease ? R.string.display_input_lag_decrease : R.string.display_input_lag_normal), Toast.LENGTH_SHORT);
        }
    }
}
