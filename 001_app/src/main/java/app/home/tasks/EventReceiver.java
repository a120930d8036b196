/*
 * Collects flow values and acts on them by a kind fixed at construction, with the target cast only
 * when used. Kind 0 calls AutoStart.launch on the target as a MainActivity when the value matches
 * the screen-on action and screenOnOption is set; other kinds do nothing, and emit returns Unit
 * either way.
 */
package app.home.tasks;

import app.home.tv.AppSettings;
import app.reflect.AppUtils;

import com.zaldatra.projengmenu.ui.home.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class EventReceiver implements FlowCollector<Object> {
    public final int kind;
    public final Object target;

    public EventReceiver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object emit(Object obj, Continuation<? super Unit> continuation) {
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.target;
        switch (this.kind) {
            case 0:
                // A value that is not a String throws ClassCastException here, so kind 0 must only
                // collect String flows.
                String str = (String) obj;
                if (AppUtils.areEqual(str, "android.intent.action.SCREEN_ON")) {
                    if (AppSettings.screenOnOption.get()) {
                        AutoStart.launch((MainActivity) obj2, false);
                    }
                }
                return unit;
        }
        return unit;
    }
}
