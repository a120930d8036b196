package app.home.tasks;

import app.home.tv.ResultCallback;
import app.core.Empty;
import app.flow.ConnectivityListener;
import app.prefs.Prefs;
import app.reflect.AppUtils;
import app.state.StateHolder;
import app.state.StateValue;

import com.zaldatra.projengmenu.services.StartUpBootReceiver;
import com.zaldatra.projengmenu.ui.home.MainActivity;

public final class EventReceiver implements ConnectivityListener {
    public final int kind;
    public final Object target;

    public EventReceiver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object onValue(Object obj, ResultCallback continuation) {
        Empty unit = Empty.INSTANCE;
        Object obj2 = this.target;
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                if (AppUtils.areEqual(str, "android.intent.action.SCREEN_ON")) {
                    if (((Boolean) Prefs.screenOnOption.get()).booleanValue()) {
                        int mode = StartUpBootReceiver.mode;
                        com.bumptech.glide.c_2.E((MainActivity) obj2, false);
                    }
                }
                return unit;
            default:
                StateValue value = (StateValue) obj;
                ((StateHolder) obj2).current.set(value);
                return unit;
        }
    }
}
