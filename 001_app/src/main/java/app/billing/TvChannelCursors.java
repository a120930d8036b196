package app.billing;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.zaldatra.projengmenu.PTApplication;

import app.home.tasks.LazyFactory;
import app.home.tv.AppSettings;
import app.home.tv.PreferenceItem;
import app.home.tv.TvInputHelper;

import i2.e_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import t.A;

public abstract class TvChannelCursors {
    public static final n7.k channelProjection = n7.a_2.e(new LazyFactory(6));
    public static final n7.k channelCache = n7.a_2.e(new LazyFactory(7));
    public static final n7.k programsCache = n7.a_2.e(new LazyFactory(8));
    public static final n7.k programProjection = n7.a_2.e(new LazyFactory(9));
    public static final n7.k browsableProjection = n7.a_2.e(new LazyFactory(10));

    public static e_2 channelFromCursor(Cursor cursor) {
        V1.b_2 builder = new V1.b_2(22);
        boolean idNull = cursor.isNull(0);
        String uriString = null;
        Number id;
        if (idNull) {
            id = null;
        } else {
            id = cursor.getLong(0);
        }
        if (id != null) {
            builder.T(id.longValue());
        }
        String text1;
        if (cursor.isNull(1)) {
            text1 = null;
        } else {
            text1 = cursor.getString(1);
        }
        if (text1 != null) {
            builder.U(text1);
        }
        String text2;
        if (cursor.isNull(2)) {
            text2 = null;
        } else {
            text2 = cursor.getString(2);
        }
        if (text2 != null) {
            builder.W(text2);
        }
        String text3;
        if (cursor.isNull(3)) {
            text3 = null;
        } else {
            text3 = cursor.getString(3);
        }
        if (text3 != null) {
            builder.S(text3);
        }
        String text4;
        if (cursor.isNull(4)) {
            text4 = null;
        } else {
            text4 = cursor.getString(4);
        }
        if (text4 != null) {
            builder.R(text4);
        }
        if (!cursor.isNull(5)) {
            uriString = cursor.getString(5);
        }
        if (uriString != null) {
            builder.Q(Uri.parse(uriString));
        }
        return builder.i();
    }

    // Channel 0 loads all programs and fills the cache for every channel found
    public static Collection getProgramsByChannel(long channelId) {
        if (channelId >= 0 && hasTvPermission() && canReadTvListings()) {
            n7.k cache = programsCache;
            Collection collection = (Collection) ((t.B_2) cache.getValue()).c(channelId);
            if (collection != null) {
                return collection;
            }
            LinkedHashSet set = new LinkedHashSet();
            int[] hashes = t.o_2.a;
            A seen = new A(6);
            t.B_2 value = (t.B_2) cache.getValue();
            int index = value.a(channelId);
            Object[] values = value.c;
            Object previous = values[index];
            value.b[index] = channelId;
            values[index] = set;
            PTApplication application = PTApplication.instance;
            ContentResolver contentResolver = o7.t_2.w().getContentResolver();
            Uri uri = channelId == 0 ? i2.i.a : z4.b_2.i(channelId);
            Cursor cursor;
            try {
                cursor = contentResolver.query(uri, (String[]) programProjection.getValue(), null, null, "weight DESC");
            } catch (Exception e1) {
                e1.printStackTrace();
                return set;
            }
            try {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        try {
                            i2.g_2 program = programFromCursor(cursor);
                            Integer asInteger = program.a.getAsInteger("browsable");
                            int browsable;
                            if (asInteger != null) {
                                int intValue = asInteger;
                                browsable = 1;
                                if (intValue != 1) {
                                    browsable = 0;
                                }
                            } else {
                                browsable = 0;
                            }
                            if (browsable != 0 && program.c() != null && !seen.b(program.c().hashCode())) {
                                set.add(program);
                                seen.a(program.c().hashCode());
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
                if (channelId == 0) {
                    LinkedHashMap map = new LinkedHashMap();
                    Iterator iterator = set.iterator();
                    while (iterator.hasNext()) {
                        Object o1;
                        Object o2 = o1 = iterator.next();
                        Long asLong = ((i2.g_2) o1).a.getAsLong("channel_id");
                        Long channelKey = asLong == null ? -1L : asLong.longValue();
                        Object o3 = map.get(channelKey);
                        if (o3 == null) {
                            o3 = new ArrayList();
                            map.put(channelKey, o3);
                        }
                        ((List) o3).add(o2);
                    }
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        long longValue = ((Number) entry.getKey()).longValue();
                        List programs = (List) entry.getValue();
                        t.B_2 value2 = (t.B_2) cache.getValue();
                        int index2 = value2.a(longValue);
                        Object[] values2 = value2.c;
                        Object o1 = values2[index2];
                        value2.b[index2] = longValue;
                        values2[index2] = programs;
                    }
                }
            } catch (Throwable e1) {
                try {
                    com.bumptech.glide.c_2.f(cursor, e1);
                    throw e1;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return set;
                }
            }
            try {
                com.bumptech.glide.c_2.f(cursor, null);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return set;
        }
        return o7.p_2.C;
    }

    public static boolean canReadTvListings() {
        n7.k settings = AppSettings.prefs;
        return (Boolean) ((PreferenceItem) AppSettings.programsPreference.getValue()).getValue();
    }

    public static boolean hasTvPermission() {
        if (DeviceInfo.tvProviderSupported && TvInputHelper.liveTvSupported) {
            PTApplication application = PTApplication.instance;
            if (com.bumptech.glide.c_2.e(o7.t_2.w(), "android.permission.READ_TV_LISTINGS") == 0) {
                return true;
            }
        }
        return false;
    }

    public static i2.g_2 programFromCursor(Cursor cursor) {
        i2.c_2 factory = new i2.f();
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
        if (Build.VERSION.SDK_INT >= 24) {
            String data1;
            if (cursor.isNull(13)) {
                data1 = null;
            } else {
                data1 = cursor.getString(13);
            }
            if (data1 != null) {
                factory.b(data1, -1);
            }
            String data2;
            if (cursor.isNull(14)) {
                data2 = null;
            } else {
                data2 = cursor.getString(14);
            }
            if (data2 != null) {
                factory.a(data2, -1);
            }
        }
        Number durationNumber;
        if (cursor.isNull(15)) {
            durationNumber = null;
        } else {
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
        if (!cursor.isNull(20)) {
            releaseDate = cursor.getString(20);
        }
        if (releaseDate != null) {
            factory.a.put("release_date", releaseDate);
        }
        i2.g_2 program = new i2.g_2();
        program.a = factory.a;
        return program;
    }
}
