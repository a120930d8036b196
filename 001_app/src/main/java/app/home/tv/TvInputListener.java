package app.home.tv;

import F8.a_2;

import android.media.tv.TvInputInfo;
import android.media.tv.TvInputManager;

import com.zaldatra.projengmenu.ui.home.MainActivity;

public final class TvInputListener extends TvInputManager.TvInputCallback {

    @Override
    public void onInputAdded(String str) {
        B7.l.f("inputId", str);
        String inputLabel = TvInputHelper.getInputLabel(str);
        a_2.a.x(new Object[]{inputLabel});
    }

    @Override
    public void onInputRemoved(String str) {
        B7.l.f("inputId", str);
        String inputLabel = TvInputHelper.getInputLabel(str);
        a_2.a.x(new Object[]{inputLabel});
    }

    @Override
    public void onInputStateChanged(String str, int i) {
        String string;

        B7.l.f("inputId", str);
        String inputLabel = TvInputHelper.getInputLabel(str);
        if (i < 3) {
            string = MainActivity.connectionStates[i];
        } else {
            string = String.valueOf(i);
        }

        a_2.a.x(new Object[]{inputLabel, string});
    }

    @Override
    public void onInputUpdated(String str) {
        B7.l.f("inputId", str);
        String inputLabel = TvInputHelper.getInputLabel(str);
        a_2.a.x(new Object[]{inputLabel});
    }

    @Override
    public void onTvInputInfoUpdated(TvInputInfo tvInputInfo) {
        B7.l.f("inputInfo", tvInputInfo);
        n7.k liveTvFallback = TvInputHelper.liveTvFallback;

        String id = tvInputInfo.getId();
        B7.l.e("getId(...)", id);
        String label = TvInputHelper.getInputLabel(id);
        a_2.a.x(new Object[]{label});
    }
}
