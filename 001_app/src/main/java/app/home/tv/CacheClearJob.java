package app.home.tv;

import app.functions.Combiner;
import app.home.tasks.Trigger;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CacheClearJob implements Combiner {

    public CacheClearJob(final int n, final Continuation continuation) {
    }

    @Override
    public final Object combine(final Object o, final Object o1) {
        // let every registered listener refresh its colors
        Iterable iterable = ColorCache.listeners.keySet();
        for (final Trigger listener : (Iterable<Trigger>) iterable) {

            listener.fire();
        }
        return Unit.INSTANCE;
    }
}
