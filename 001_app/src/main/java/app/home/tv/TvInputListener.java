/*
 * Logs TV input events delivered by TvInputManager: added, removed, updated, state changed and
 * info updated. Each callback null-checks its argument, resolves the input id to a label through
 * TvInputHelper and hands the result to Logger. State changes also log a readable state name.
 */
package app.home.tv;

import android.media.tv.TvInputInfo;
import android.media.tv.TvInputManager;

import com.zaldatra.projengmenu.ui.home.MainActivity;

import app.reflect.AppUtils;
import logging.Logger;

public final class TvInputListener extends TvInputManager.TvInputCallback {

    @Override
    public void onInputAdded(String str) {
        AppUtils.checkParameterNotNull("inputId", str);
        String inputLabel = TvInputHelper.getInputLabel(str);
        Logger.log(new Object[]{inputLabel});
    }

    @Override
    public void onInputRemoved(String str) {
        AppUtils.checkParameterNotNull("inputId", str);
        String inputLabel = TvInputHelper.getInputLabel(str);
        Logger.log(new Object[]{inputLabel});
    }

    @Override
    public void onInputStateChanged(String str, int i) {
        String string;

        AppUtils.checkParameterNotNull("inputId", str);
        String inputLabel = TvInputHelper.getInputLabel(str);
        // A state below 3 is looked up in MainActivity.connectionStates. Any larger state is
        // logged as its number, so 5 becomes "5".
        if (i < 3) {
            string = MainActivity.connectionStates[i];
        } else {
            string = String.valueOf(i);
        }

        Logger.log(new Object[]{inputLabel, string});
    }

    @Override
    public void onInputUpdated(String str) {
        AppUtils.checkParameterNotNull("inputId", str);
        String inputLabel = TvInputHelper.getInputLabel(str);
        Logger.log(new Object[]{inputLabel});
    }

    @Override
    public void onTvInputInfoUpdated(TvInputInfo tvInputInfo) {
        AppUtils.checkParameterNotNull("inputInfo", tvInputInfo);
        String id = tvInputInfo.getId();
        // The id comes from a method call rather than a parameter, so it gets the call-result null
        // check before the label lookup.
        AppUtils.checkNotNullWithName("getId(...)", id);
        String label = TvInputHelper.getInputLabel(id);
        Logger.log(new Object[]{label});
    }
}
