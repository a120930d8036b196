package core;

import app.home.tv.AppSettings;

import com.zaldatra.projengmenu.PTApplication;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Start-up work on the IO dispatcher: loads the settings store from disk before the first screen reads it. */
public final class OnCreateTask implements Function2<Object, Object, Object> {
    public final PTApplication application;

    public OnCreateTask(PTApplication application, Continuation continuation) {
        this.application = application;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        AppSettings.storeLazy.getValue();
        return Unit.INSTANCE;
    }
}
