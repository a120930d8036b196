package main;

import app.home.tv.HomeMenuState;

import com.zaldatra.projengmenu.ui.home.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Off the main thread while the home is set up: loads the home's categories and their items. */
public final class BackgroundLoadTask implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public BackgroundLoadTask(MainActivity activity, Continuation continuation) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        HomeMenuState.initialize(false);
        return Unit.INSTANCE;
    }
}
