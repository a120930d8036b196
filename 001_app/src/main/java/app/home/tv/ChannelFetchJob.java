/*
 * Loads the channel list for a source as a suspendable task. Right after a reload, and only when
 * preference flag 1 is set, it instead restores a list saved as JSON in settings, falling back to
 * a fixed provider. Otherwise it reuses a list cached in static ChannelCache fields while that
 * list is non-empty, fresh, and keyed to the same source. Failing that, it loads from the source's
 * provider or a fallback provider, trims the result to 100 items and caches it with its time and
 * key. combine makes a copy through create and runs invokeSuspend on it at once.
 */
package app.home.tv;

import collections.CollectionHelpers;
import collections.EmptyItems;
import common.Icon;
import app.billing.JsonSettings;
import app.billing.TextFormat;
import continuation.TaskContinuation;
import app.functions.Combiner;
import intrinsics.Checks;
import json.JsonFormat;
import lang.Functions;
import lang.LazyValue;
import lang.UnitValue;
import mapping.ChannelMapper;
import provider.ChannelFilter;
import provider.ChannelProvider;
import provider.ChannelResponse;
import sources.ChannelSource;
import tasks.SuspendTask;

import java.util.List;

public final class ChannelFetchJob extends SuspendTask implements Combiner {
    public final ChannelSource source;
    public final ChannelFilter filter;

    public ChannelFetchJob(ChannelSource source, ChannelFilter filter, TaskContinuation continuation) {
        this.source = source;
        this.filter = filter;
        super(2, continuation);
    }

    @Override
    public final Object combine(Object coroutineScope, Object continuation) {
        return ((ChannelFetchJob) create(coroutineScope, (TaskContinuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final TaskContinuation create(Object obj, TaskContinuation continuation) {
        return new ChannelFetchJob(source, filter, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Functions.throwOnFailure(obj);

        // The flag is cleared before the preference check, so the restore branch runs at most once
        // each time needsReload is set.
        boolean needsReload = ChannelCache.needsReload;
        List channels = null;
        if (needsReload) {
            ChannelCache.needsReload = false;
            if (ChannelCache.prefs().hasFlag(1)) {
                // restore the saved channel list once after a reload
                LazyValue store = AppSettings.lazyStore;
                byte[] bytes = TextFormat.hexDigits;
                String key = (String) AppSettings.channelsPref.get();
                JsonFormat format = Icon.createJson(JsonSettings.ALT_CONFIG);
                Object obj3;
                // An empty saved string skips decoding. A decode exception is logged and treated
                // the same as no saved data.
                if (key.length() != 0) {
                    try {
                        obj3 = format.decode(ChannelResponse.Companion.serializer(), key);
                    } catch (Exception e) {
                        e.printStackTrace();
                        obj3 = null;
                    }
                } else {
                    obj3 = null;
                }
                ChannelResponse channelResponse = (ChannelResponse) obj3;
                // A decoded response whose items are null counts as absent, so the fallback
                // provider is used.
                channelResponse = (ChannelResponse) ((channelResponse != null ? channelResponse.getItems() : null) == null ? null : obj3);
                if (channelResponse != null) {
                    channels = ChannelMapper.toChannelList(channelResponse);
                } else {
                    ChannelProvider fallbackProvider = ChannelCache.providerFor("326618d8-3242-4322-a1b1-9e60e5d3dfc3").getProvider();
                    if (fallbackProvider != null) {
                        channels = fallbackProvider.loadChannels(null);
                    }
                }
                // The restored or fallback list, possibly null, is returned without updating any
                // cache field.
                return channels;
            }
        }

        ChannelSource source = this.source;
        // Example: the cache holds key "A" and this source yields "B", so the cache is emptied and
        // its timestamp reset to 0.
        if (!Checks.areEqual(ChannelCache.keyOf(source), ChannelCache.cachedKey) || source.needsRefresh()) {
            ChannelCache.cachedChannels = EmptyItems.INSTANCE;
            ChannelCache.cacheTimestamp = 0L;
        }
        // Example: with a cacheDuration of 60000 ms, a list cached 30000 ms ago is returned, while
        // one cached 90000 ms ago is reloaded.
        if (!ChannelCache.cachedChannels.isEmpty() && System.currentTimeMillis() - ChannelCache.cacheTimestamp <= source.cacheDuration()) {
            return ChannelCache.cachedChannels;
        }
        ChannelProvider channelProviderInstance = source.getProvider();
        if (channelProviderInstance == null) {
            channelProviderInstance = ChannelCache.providerFor("773b5948-b4d1-49c5-b994-999210bc8877").getProvider();
        }
        // The filter is published in pendingHost while the provider loads and is cleared again
        // after a load that throws nothing.
        ChannelFilter filter = ChannelCache.pendingHost = this.filter;
        List t;
        try {
            if (channelProviderInstance != null) {
                t = channelProviderInstance.loadChannels(filter);
            } else {
                t = null;
            }
            // keep at most 100 channels
            if (t != null && t.size() > 100) {
                t = CollectionHelpers.firstItems(100, ChannelMapper.copyOf(t));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            source.onLoadFailed();
            return null;
        }

        ChannelCache.pendingHost = null;

        // Null or empty results are not cached, so the next run tries the provider again.
        if (t != null && !t.isEmpty()) {
            ChannelCache.cachedChannels = t;
            ChannelCache.cacheTimestamp = System.currentTimeMillis();
            ChannelCache.cachedKey = ChannelCache.keyOf(source);
        }
        return t;
    }
}
