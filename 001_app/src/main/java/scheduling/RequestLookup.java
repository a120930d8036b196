package scheduling;

import java.util.Calendar;

/** Times of the accessibility service's daily schedule. */
public final class RequestLookup {
    /** Today at hour:00. */
    public static Calendar nextTriggerTime(int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
