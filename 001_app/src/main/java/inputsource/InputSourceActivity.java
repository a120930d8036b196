package inputsource;

import android.content.Intent;
import android.media.tv.TvContract;
import android.widget.Toast;

import app.home.tv.TvInputHelper;
import app.home.tv.TvSource;

import com.zaldatra.projengmenu.R;

import launchers.BaseActivity;

import utils.Toaster;

/** Switches to one hardware input: the device's TV input for it, else the passthrough input of the droidlogic TV service. */
public abstract class InputSourceActivity extends BaseActivity {

    public abstract TvSource getInputSource();

    /** The droidlogic input service of the source, e.g. "Hdmi1InputService/HW5". */
    public abstract String getInputServiceId();

    @Override
    public boolean launch() {
        if (!TvInputHelper.launchSource(this, getInputSource())) {
            String inputId = "com.droidlogic.tvinput/.services." + getInputServiceId();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, TvContract.buildChannelUriForPassthroughInput(inputId)));
            } catch (Exception e) {
                Toaster.showToast(getString(R.string.ui_not_launchable, getInputSource().label), Toast.LENGTH_LONG);
            }
        }
        return true;
    }
}
