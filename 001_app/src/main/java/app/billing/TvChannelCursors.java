/*
 * Reads Android TV channels and preview programs from TvContract through a ContentResolver. Each
 * cursor row becomes a TvChannel, with every non-null column stored on it through a.put under the
 * column's name. getProgramsByChannel queries only when the device supports the TV provider and
 * live TV, READ_TV_LISTINGS is granted and the programs preference is on, and it keeps its results
 * in programsCache keyed by channel id. Asking for channel 0 reads every preview program at once
 * and also caches each channel's share, so later single-channel calls need no query.
 */
package app.billing;

import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.zaldatra.projengmenu.PTApplication;

import app.channels.TvChannel;
import app.functions.Supplier;
import app.home.tv.AppSettings;
import app.home.tv.PreferenceItem;
import app.home.tv.TvInputHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Static only; all state lives in the lazy fields, whose initializers run on first getValue.
 */
public abstract class TvChannelCursors {
    // a list dropped with the caches (PreviewRefresher); what it held is lost
    public static final Lazy channelProjection = LazyKt.lazy((Supplier) () -> new ArrayList());
    // the preview channels
    public static final Lazy channelCache = LazyKt.lazy((Supplier) () -> new ArrayList<TvChannel>());
    // channel id -> its programs
    public static final Lazy programsCache = LazyKt.lazy((Supplier) () -> new HashMap<Long, Collection<TvChannel>>());
    // the columns programFromCursor reads, in its order
    public static final Lazy programProjection = LazyKt.lazy((Supplier) () -> new String[] {"package_name", "title",
            "short_description", "poster_art_uri", "thumbnail_uri", "channel_id", "weight", "browsable", "intent_uri",
            "preview_video_uri", "logo_uri", "poster_art_aspect_ratio", "poster_thumbnail_aspect_ratio",
            "season_display_number", "episode_display_number", "duration_millis", "last_playback_position_millis", "type",
            "author", "genre", "release_date", "_id"});
    // the columns channelFromCursor reads, in its order
    public static final Lazy browsableProjection = LazyKt.lazy((Supplier) () -> new String[] {"_id", "package_name",
            "type", "display_name", "description", "app_link_intent_uri"});

    /**
     * Reads a row of a cursor built with browsableProjection, by index in that array's order (_id
     * at 0 through app_link_intent_uri at 5). A NULL column is left off the channel rather than
     * stored as null.
     */
    public static TvChannel channelFromCursor(Cursor cursor) {
        TvChannel channel = new TvChannel();
        boolean idNull = cursor.isNull(0);
        String uriString = null;
        Number id;
        if (idNull) {
            id = null;
        } else {
            id = cursor.getLong(0);
        }
        if (id != null) {
            channel.a.put("_id", id.longValue());
        }
        String text1;
        if (cursor.isNull(1)) {
            text1 = null;
        } else {
            text1 = cursor.getString(1);
        }
        if (text1 != null) {
            channel.a.put("package_name", text1);
        }
        String text2;
        if (cursor.isNull(2)) {
            text2 = null;
        } else {
            text2 = cursor.getString(2);
        }
        if (text2 != null) {
            channel.a.put("type", text2);
        }
        String text3;
        if (cursor.isNull(3)) {
            text3 = null;
        } else {
            text3 = cursor.getString(3);
        }
        if (text3 != null) {
            channel.a.put("display_name", text3);
        }
        String text4;
        if (cursor.isNull(4)) {
            text4 = null;
        } else {
            text4 = cursor.getString(4);
        }
        if (text4 != null) {
            channel.a.put("description", text4);
        }
        if (!cursor.isNull(5)) {
            uriString = cursor.getString(5);
        }
        if (uriString != null) {
            // The link is run through Uri.parse and back to a string before it is stored.
            channel.a.put("app_link_intent_uri", Uri.parse(uriString).toString());
        }
        return channel;
    }

    // Channel 0 loads all programs and fills the cache for every channel found
    public static Collection getProgramsByChannel(long channelId) {
        // Any failed guard, including a negative id, gives an empty immutable set and leaves the
        // cache untouched.
        if (channelId >= 0 && hasTvPermission() && canReadTvListings()) {
            Lazy cache = programsCache;
            // A cached entry, even an empty one, is returned without a query. It is a
            // LinkedHashSet for an id queried directly, or an ArrayList for one filled by a
            // channel 0 read, both in weight order.
            Collection collection = (Collection) ((Map) cache.getValue()).get(channelId);
            if (collection != null) {
                return collection;
            }
            // The new set is cached before the query and filled in place, so on success the cache
            // already holds the result.
            LinkedHashSet set = new LinkedHashSet();
            HashSet<Integer> seen = new HashSet<>();
            ((Map) cache.getValue()).put(channelId, set);
            PTApplication application = PTApplication.instance;
            ContentResolver contentResolver = PTApplication.getInstance().getContentResolver();
            // Channel 0 queries every preview program; any other id queries only that channel's
            // programs. Rows come highest weight first.
            Uri uri = channelId == 0 ? TvContract.PreviewPrograms.CONTENT_URI : TvContract.buildPreviewProgramsUriForChannel(channelId);
            Cursor cursor;
            try {
                cursor = contentResolver.query(uri, (String[]) programProjection.getValue(), null, null, "weight DESC");
            } catch (Exception e1) {
                e1.printStackTrace();
                // not kept: the next call asks the provider again
                ((Map) cache.getValue()).remove(channelId);
                return set;
            }
            try {
                // A null cursor reads nothing, so an empty set stays cached for this id.
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // A row that fails to convert is skipped, and the rest are still read.
                        try {
                            TvChannel program = programFromCursor(cursor);
                            Integer asInteger = program.a.getAsInteger("browsable");
                            int browsable;
                            if (asInteger != null) {
                                int intValue = asInteger;
                                browsable = 1;
                                // Only a browsable value of exactly 1 counts; a missing column
                                // counts as not browsable.
                                if (intValue != 1) {
                                    browsable = 0;
                                }
                            } else {
                                browsable = 0;
                            }
                            // Duplicates are judged only by the hash code of getKey(). Because
                            // rows arrive in weight order, the highest-weighted row for a given
                            // hash is the one kept.
                            if (browsable != 0 && program.getKey() != null && !seen.contains(program.getKey().hashCode())) {
                                set.add(program);
                                seen.add(program.getKey().hashCode());
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
                // Only a channel 0 read spreads its programs into per-channel entries.
                if (channelId == 0) {
                    LinkedHashMap map = new LinkedHashMap();
                    Iterator iterator = set.iterator();
                    while (iterator.hasNext()) {
                        Object o1;
                        Object o2 = o1 = iterator.next();
                        Long asLong = ((TvChannel) o1).a.getAsLong("channel_id");
                        // A program with no channel_id is grouped under -1.
                        Long channelKey = asLong == null ? -1L : asLong.longValue();
                        Object o3 = map.get(channelKey);
                        if (o3 == null) {
                            o3 = new ArrayList();
                            map.put(channelKey, o3);
                        }
                        ((List) o3).add(o2);
                    }
                    // Example: programs for channels 5, 7 and 5 in weight order cache 5 → [first,
                    // third] and 7 → [second], next to 0 → the whole set.
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        long longValue = ((Number) entry.getKey()).longValue();
                        List programs = (List) entry.getValue();
                        ((Map) cache.getValue()).put(longValue, programs);
                    }
                }
            } catch (Throwable e1) {
                try {
                    // closeFinally closes the cursor and adds any close failure to e1 as
                    // suppressed. The rethrow lets the catch below clear the entry, while a
                    // Throwable that is not an Exception escapes this method.
                    kotlin.io.CloseableKt.closeFinally(cursor, e1);
                    throw e1;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    // a part read is not kept as all the programs: the next call reads them again
                    ((Map) cache.getValue()).remove(channelId);
                    return set;
                }
            }
            try {
                // On the normal path closeFinally just closes the cursor, and a failure to close
                // is printed without dropping the result.
                kotlin.io.CloseableKt.closeFinally(cursor, null);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return set;
        }
        return Collections.emptySet();
    }

    public static boolean canReadTvListings() {
        // Reads the programs preference and unboxes it as the on/off switch for program loading.
        return (Boolean) ((PreferenceItem) AppSettings.programsPreference.getValue()).getValue();
    }

    public static boolean hasTvPermission() {
        // Both device capabilities must hold before the runtime permission is checked.
        if (DeviceInfo.tvProviderSupported && TvInputHelper.liveTvSupported) {
            PTApplication application = PTApplication.instance;
            if (ContextCompat.checkSelfPermission(PTApplication.getInstance(), "android.permission.READ_TV_LISTINGS") == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads a row of a cursor built with programProjection, by index in that array's order with
     * _id last at 21, so moving a column there means changing its index here. NULL columns are
     * left off.
     */
    public static TvChannel programFromCursor(Cursor cursor) {
        TvChannel factory = new TvChannel();
        boolean idNull = cursor.isNull(21);
        String releaseDate = null;
        Number id;
        if (idNull) {
            id = null;
        } else {
            id = cursor.getLong(21);
        }
        if (id != null) {
            Long l = id.longValue();
            factory.a.put("_id", l);
        }
        int fallback = 0;
        String packageName;
        if (cursor.isNull(0)) {
            packageName = null;
        } else {
            packageName = cursor.getString(0);
        }
        if (packageName != null) {
            factory.a.put("package_name", packageName);
        }
        String intentUriString;
        if (cursor.isNull(8)) {
            intentUriString = null;
        } else {
            intentUriString = cursor.getString(8);
        }
        if (intentUriString != null) {
            // URI columns are stored as the string Uri.parse gives back, or null when the parse
            // yields null.
            Uri uri = Uri.parse(intentUriString);
            String intentUri = uri == null ? null : uri.toString();
            factory.a.put("intent_uri", intentUri);
        }
        Number browsableNumber;
        if (cursor.isNull(7)) {
            browsableNumber = null;
        } else {
            browsableNumber = cursor.getInt(7);
        }
        if (browsableNumber != null) {
            // Normalized to 1 or 0, so a stored 2, say, becomes 0, which getProgramsByChannel then
            // treats as not browsable.
            Integer integer = browsableNumber.intValue() == 1 ? 1 : fallback;
            factory.a.put("browsable", integer);
        }
        String title;
        if (cursor.isNull(1)) {
            title = null;
        } else {
            title = cursor.getString(1);
        }
        if (title != null) {
            factory.a.put("title", title);
        }
        String shortDescription;
        if (cursor.isNull(2)) {
            shortDescription = null;
        } else {
            shortDescription = cursor.getString(2);
        }
        if (shortDescription != null) {
            factory.a.put("short_description", shortDescription);
        }
        String posterArtString;
        if (cursor.isNull(3)) {
            posterArtString = null;
        } else {
            posterArtString = cursor.getString(3);
        }
        if (posterArtString != null) {
            Uri uri = Uri.parse(posterArtString);
            String posterArtUri = uri == null ? null : uri.toString();
            factory.a.put("poster_art_uri", posterArtUri);
        }
        String thumbnailString;
        if (cursor.isNull(4)) {
            thumbnailString = null;
        } else {
            thumbnailString = cursor.getString(4);
        }
        if (thumbnailString != null) {
            Uri uri = Uri.parse(thumbnailString);
            String thumbnailUri = uri == null ? null : uri.toString();
            factory.a.put("thumbnail_uri", thumbnailUri);
        }
        Number channelNumber;
        if (cursor.isNull(5)) {
            channelNumber = null;
        } else {
            // channel_id is kept as a Long, which getProgramsByChannel reads back with getAsLong
            // to group programs.
            channelNumber = cursor.getLong(5);
        }
        if (channelNumber != null) {
            Long l = channelNumber.longValue();
            factory.a.put("channel_id", l);
        }
        Number weightNumber;
        if (cursor.isNull(6)) {
            weightNumber = null;
        } else {
            weightNumber = cursor.getInt(6);
        }
        if (weightNumber != null) {
            Integer integer = weightNumber.intValue();
            factory.a.put("weight", integer);
        }
        String previewString;
        if (cursor.isNull(9)) {
            previewString = null;
        } else {
            previewString = cursor.getString(9);
        }
        if (previewString != null) {
            Uri uri = Uri.parse(previewString);
            String previewVideoUri = uri == null ? null : uri.toString();
            factory.a.put("preview_video_uri", previewVideoUri);
        }
        String logoString;
        if (cursor.isNull(10)) {
            logoString = null;
        } else {
            logoString = cursor.getString(10);
        }
        if (logoString != null) {
            Uri uri = Uri.parse(logoString);
            String logoUri = uri == null ? null : uri.toString();
            factory.a.put("logo_uri", logoUri);
        }
        Number posterAspectNumber;
        if (cursor.isNull(11)) {
            posterAspectNumber = null;
        } else {
            posterAspectNumber = cursor.getInt(11);
        }
        if (posterAspectNumber != null) {
            Integer integer = posterAspectNumber.intValue();
            factory.a.put("poster_art_aspect_ratio", integer);
        }
        Number thumbAspectNumber;
        if (cursor.isNull(12)) {
            thumbAspectNumber = null;
        } else {
            thumbAspectNumber = cursor.getInt(12);
        }
        if (thumbAspectNumber != null) {
            Integer integer = thumbAspectNumber.intValue();
            factory.a.put("poster_thumbnail_aspect_ratio", integer);
        }
        // Season and episode numbers are read only on API 24 and later; on earlier versions the
        // columns are still projected but ignored.
        if (Build.VERSION.SDK_INT >= 24) {
            String data1;
            if (cursor.isNull(13)) {
                data1 = null;
            } else {
                data1 = cursor.getString(13);
            }
            if (data1 != null) {
                factory.a.put("season_display_number", data1);
            }
            String data2;
            if (cursor.isNull(14)) {
                data2 = null;
            } else {
                data2 = cursor.getString(14);
            }
            if (data2 != null) {
                factory.a.put("episode_display_number", data2);
            }
        }
        Number durationNumber;
        if (cursor.isNull(15)) {
            durationNumber = null;
        } else {
            // Durations and playback positions are read with getInt and stored as Integer.
            durationNumber = cursor.getInt(15);
        }
        if (durationNumber != null) {
            Integer integer = durationNumber.intValue();
            factory.a.put("duration_millis", integer);
        }
        Number lastPositionNumber;
        if (cursor.isNull(16)) {
            lastPositionNumber = null;
        } else {
            lastPositionNumber = cursor.getInt(16);
        }
        if (lastPositionNumber != null) {
            Integer integer = lastPositionNumber.intValue();
            factory.a.put("last_playback_position_millis", integer);
        }
        Number typeNumber;
        if (cursor.isNull(17)) {
            typeNumber = null;
        } else {
            // The program type is read as an integer, unlike the channel type string in
            // channelFromCursor.
            typeNumber = cursor.getInt(17);
        }
        if (typeNumber != null) {
            Integer integer = typeNumber.intValue();
            factory.a.put("type", integer);
        }
        String author;
        if (cursor.isNull(18)) {
            author = null;
        } else {
            author = cursor.getString(18);
        }
        if (author != null) {
            factory.a.put("author", author);
        }
        String genre;
        if (cursor.isNull(19)) {
            genre = null;
        } else {
            genre = cursor.getString(19);
        }
        if (genre != null) {
            factory.a.put("genre", genre);
        }
        // release_date is kept as the raw string.
        if (!cursor.isNull(20)) {
            releaseDate = cursor.getString(20);
        }
        if (releaseDate != null) {
            factory.a.put("release_date", releaseDate);
        }
        return factory;
    }
}
