package app.home.tv;

import continuation.TaskContinuation;
import app.functions.Combiner;
import lang.Functions;
import lang.UnitValue;
import tasks.SuspendTask;
import widgets.ColorListener;

public final class CacheClearJob extends SuspendTask implements Combiner {

    public CacheClearJob(final int n, final TaskContinuation continuation) {
        super(n, continuation);
    }

    @Override
    public final Object combine(final Object o, final Object o1) {
        CacheClearJob job = (CacheClearJob) create(o, (TaskContinuation) o1);
        UnitValue unit = UnitValue.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final TaskContinuation create(final Object o, final TaskContinuation continuation) {
        return new CacheClearJob(2, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        Functions.throwOnFailure(o);
        // let every registered listener refresh its colors
        Iterable iterable = ColorCache.colorCache.keySet();
        for (final ColorListener listener : (Iterable<ColorListener>) iterable) {

            listener.refresh();
        }
        return UnitValue.INSTANCE;
    }
}
