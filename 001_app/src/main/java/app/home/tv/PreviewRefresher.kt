/*
 * Restores saved preview channel items and rows into PreviewCache when that cache is empty,
 * skipping entries that fail to decode. Then, unless a throttled run falls within the refresh
 * interval, it clears the launcher and TV channel caches and reloads service info. It collects
 * preview-type channels from the TV provider and wraps each in a ChannelRow, reusing rows cached
 * by program id. It passes these to PreviewCache.updateItems, then runs loadPreviewItems and
 * updateCategory for each item on the IO dispatcher. All state is shared through the PreviewCache,
 * TvChannelCursors and LauncherUtils singletons.
 */
package app.home.tv

import S6.JsonSettings
import S6.LauncherUtils
import S6.TvChannelCursors
import androidx.collection.MutableScatterMap
import androidx.tvprovider.media.tv.TvContractCompat
import com.zaldatra.projengmenu.PTApplication
import app.rows.ChannelRow
import app.rows.PreviewChannelItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * When throttled is false, every run clears the caches; when true, clearing waits until
 * refreshIntervalMs has passed since the last refresh.
 */
class PreviewRefresher(private val throttled: Boolean) {
    suspend fun run() {
        // Restoring happens only while the cache is empty, so later runs skip straight to the
        // refresh.
        if (PreviewCache.items.isEmpty()) {
            val prevItemsJsonStrings = AppSettings.preview.prevItems
            val json = JsonSettings.defaultJson
            val parsedItems = prevItemsJsonStrings.mapNotNull { jsonString ->
                if (jsonString.isNotEmpty()) {
                    try {
                        json.decodeFromString(PreviewChannelItem.serializer(), jsonString)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                } else null
            }.filter { it.isValid }

            val channelMap = MutableScatterMap<String, PreviewChannelItem>()
            // If two items share a channelId, the later one overwrites the earlier.
            parsedItems.forEach { channelMap[it.channelId()] = it }
            PreviewCache.channelMap = channelMap

            val lastRowsString = AppSettings.preview.lastItemJson
            // Saved rows are stored as one string with '\u00a4' separators
            val rowsToParse = lastRowsString.split("\u00a4").dropLastWhile { it.isEmpty() }

            val rows = rowsToParse.mapNotNull { jsonString ->
                if (jsonString.isNotEmpty()) {
                    try {
                        json.decodeFromString(ChannelRow.serializer(), jsonString)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                } else null
            }
            PreviewCache.updateItems(rows.toMutableList(), PreviewCache.channelRows, false)
        }

        val now = System.currentTimeMillis()
        // Drop cached launcher and channel data unless throttled and refreshed recently
        if (!throttled || now - PreviewCache.lastRefresh > PreviewCache.refreshIntervalMs) {
            LauncherUtils.iconsLoaded = false
            LauncherUtils.getInstance().getServiceInfos()
            TvChannelCursors.channelCache.clear()
            TvChannelCursors.channelProjection.clear()
            TvChannelCursors.programsCache.clear()
            // The time is read again after the reload, so the interval counts from when the reload
            // finished.
            PreviewCache.lastRefresh = System.currentTimeMillis()
        }

        val defaultItems = PreviewCache.items

        val rawChannels = if (TvChannelCursors.hasTvPermission() && TvChannelCursors.canReadTvListings()) {
            // The cache is empty on a first run and after a refresh, so the provider is queried
            // only then.
            if (TvChannelCursors.channelCache.isNotEmpty()) {
                TvChannelCursors.channelCache
            } else {
                val resolver = PTApplication.getInstance().baseContext.contentResolver
                try {
                    resolver.query(
                        TvContractCompat.Channels.CONTENT_URI,
                        TvChannelCursors.browsableProjection,
                        null,
                        null,
                        null
                    )?.use { cursor ->
                        while (cursor.moveToNext()) {
                            try {
                                val channel = TvChannelCursors.channelFromCursor(cursor)
                                // Only preview channels are kept, excluding packages ending in
                                // .tvrecommendations; a row that throws is skipped alone.
                                if (channel.values.getAsString("type") == "TYPE_PREVIEW" && !channel.packageName.endsWith(".tvrecommendations")) {
                                    TvChannelCursors.channelCache.add(channel)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                TvChannelCursors.channelCache
            }
        } else emptyList()

        val channels = rawChannels.map { channel ->
            val id = channel.programId()
            // Reusing cached rows keeps the same ChannelRow instance for a channel across runs.
            PreviewCache.rowCache[id] ?: ChannelRow(channel).also { PreviewCache.rowCache[id] = it }
        }

        PreviewCache.updateItems(defaultItems, channels, true)

        withContext(Dispatchers.IO) {
            loadPreviewItems()
        }

        // Items are read again so that changes made by the updates above are included; each
        // updateCategory call runs in turn.
        val itemsToLoad = PreviewCache.items
        itemsToLoad.forEach { item ->
            withContext(Dispatchers.IO) {
                updateCategory(item)
            }
        }
    }
}
