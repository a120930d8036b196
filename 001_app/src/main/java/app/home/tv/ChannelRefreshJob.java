/*
 * Builds home-menu items for one channel id from a given channel list as a suspendable task,
 * calling HomeMenuState.buildItems with 0L and null for its other two arguments. combine makes a
 * copy through create, which carries over both fields with the new continuation, then runs
 * invokeSuspend on that copy.
 */
package app.home.tv;

import continuation.TaskContinuation;
import app.functions.Combiner;
import lang.Functions;
import lang.UnitValue;
import tasks.SuspendTask;

import java.util.ArrayList;

public final class ChannelRefreshJob extends SuspendTask implements Combiner {
    public final int channelId;
    public final ArrayList channels;

    public ChannelRefreshJob(final int channelId, final ArrayList list, final TaskContinuation continuation) {
        this.channelId = channelId;
        this.channels = list;
        super(2, continuation);
    }

    @Override
    public final Object combine(final Object o, final Object o2) {
        return ((ChannelRefreshJob) create(o, (TaskContinuation) o2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final TaskContinuation create(final Object o, final TaskContinuation continuation) {
        return new ChannelRefreshJob(this.channelId, this.channels, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // A failure result passed in is rethrown before any items are built.
        Functions.throwOnFailure(o);
        return HomeMenuState.buildItems(this.channelId, 0L, null, this.channels);
    }
}
