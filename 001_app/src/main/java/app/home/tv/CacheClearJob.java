/*
 * Coroutine body, launched by ColorCache.startColorRefresh on the main dispatcher, that fires
 * every Trigger currently registered as a key of ColorCache.listeners so each can refresh its
 * colors.
 */
package app.home.tv;

import app.functions.Combiner;
import app.home.tasks.Trigger;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class CacheClearJob extends SuspendLambda implements Combiner {

    public CacheClearJob(final int n, final Continuation continuation) {
        super(n, continuation);
    }

    @Override
    public final Object combine(final Object o, final Object o1) {
        // Builds a fresh job per call and runs it at once with Unit; create ignores its first
        // argument.
        CacheClearJob job = (CacheClearJob) create(o, (Continuation) o1);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new CacheClearJob(2, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        ResultKt.throwOnFailure(o);
        // let every registered listener refresh its colors
        for (final Trigger listener : (Iterable<Trigger>) ColorCache.listeners.keySet()) {

            listener.fire();
        }
        return Unit.INSTANCE;
    }
}
