package schedule;

import java.util.Calendar;

import scheduling.RequestLookup;

/** Parental lock and schedule times of WindowChangeDetectingService. */
public final class TimeUtils {
    /** Whether the app of that id (the high bits of its package's name UUID) is locked: parental control is off
     *  (app.util.analytics.ParentalControl) and keeps no lock list here, so none is. */
    public static boolean isRestricted(long appId) {
        return false;
    }

    /** Today at "HH:mm" (RequestLookup.nextTriggerTime). */
    public static Calendar parseTime(String time) {
        String[] parts = time.split(":");
        Calendar calendar = RequestLookup.nextTriggerTime(Integer.parseInt(parts[0].trim()));
        calendar.set(Calendar.MINUTE, parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0);
        return calendar;
    }
}
