/*
 * Gathers static helpers that build text and raise errors. Three lookups turn small integer codes
 * into upper-case names and return the text "null" for unknown codes. Concatenation helpers append
 * ints, longs, strings, URIs or a builder to a starting string, and some return the builder so
 * callers can keep appending. Two check helpers treat a zero int as a failed check and pass a
 * NullPointerException to AppUtils.sanitizeStackTrace before throwing it.
 */
package app.util;

import app.reflect.AppUtils;

import android.net.Uri;

import java.util.HashMap;
import java.util.Iterator;

public abstract class TextHelper {
    /**
     * Codes 1 to 10 map to token names, so 5 gives "NAME", while 0 or 11 gives the text "null"
     * rather than a null reference.
     */
    public static String tokenTypeName(int i) {
        switch (i) {
            case 1:
                return "BEGIN_ARRAY";
            case 2:
                return "END_ARRAY";
            case 3:
                return "BEGIN_OBJECT";
            case 4:
                return "END_OBJECT";
            case 5:
                return "NAME";
            case 6:
                return "STRING";
            case 7:
                return "NUMBER";
            case 8:
                return "BOOLEAN";
            case 9:
                return "NULL";
            case 10:
                return "END_DOCUMENT";
            default:
                return "null";
        }
    }

    /**
     * Adds the offset before multiplying, so "a" (hash 97) with 3 and 31 gives (97+3)*31 = 3100;
     * int overflow wraps silently.
     */
    public static int scaledHash(String key, int i, int i2) {
        return (key.hashCode() + i) * i2;
    }

    /**
     * Consumes one element and dereferences it, so a null element raises NullPointerException and
     * an exhausted iterator raises NoSuchElementException before any ClassCastException is
     * returned; the exception is returned, not thrown.
     */
    public static ClassCastException castFailure(Iterator it) {
        Object next = it.next();
        next.getClass();
        return new ClassCastException();
    }

    /**
     * Output order is str, i, str2, i2, so (3, 4, "w=", " h=") gives "w=3 h=4".
     */
    public static String concatWithInts(int i, int i2, String str, String str2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        sb.append(str2);
        sb.append(i2);
        return sb.toString();
    }

    public static String concatUri(Uri uri, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(uri);
        return sb.toString();
    }

    public static String concatInt(String str, int i) {
        return str + i;
    }

    public static String concatIntSuffix(String str, int i, String str2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        sb.append(str2);
        return sb.toString();
    }

    public static String concatLong(String str, long j) {
        return str + j;
    }

    public static String concatStrings(String str, String str2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(str2);
        return sb.toString();
    }

    public static String concatThree(String str, String str2, String str3) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    public static String concatBuilder(String str, StringBuilder sb) {
        return str + sb;
    }

    /**
     * Mutates the caller's builder as well as returning its full text.
     */
    public static String appendIntString(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    public static String appendStrings(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    /**
     * Returns the builder for further appending, so (1, 2, "a", "b", "c") yields "a1b2c".
     */
    public static StringBuilder newBuilderFull(int i, int i2, String str, String str2, String str3) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        sb.append(str2);
        sb.append(i2);
        sb.append(str3);
        return sb;
    }

    public static StringBuilder newBuilderWith(String str, int i, String str2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        sb.append(str2);
        return sb;
    }

    /**
     * Zero signals failure, and any non-zero value returns without effect.
     */
    public static void throwIfZero(int i) {
        if (i == 0) {
            NullPointerException nullPointerException = new NullPointerException();
            AppUtils.sanitizeStackTrace(nullPointerException, AppUtils.class.getName());
            throw nullPointerException;
        }
    }

    /**
     * Maps str to i and str2 to i2, and if the keys are equal the second put wins.
     */
    public static void putPair(int i, HashMap hashMap, String str, int i2, String str2) {
        hashMap.put(str, Integer.valueOf(i));
        hashMap.put(str2, Integer.valueOf(i2));
    }

    public static void checkParamNotNull(String str, int i) {
        // Zero marks a failed check, and the message names the frame reached just after the
        // AppUtils frames together with the parameter name str.
        if (i == 0) {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            String name = AppUtils.class.getName();
            int index;
            // Skip to the first AppUtils frame, then past all of them, to reach the caller
            for (index = 0; !stackTrace[index].getClassName().equals(name); index++) {}
            for (; stackTrace[index].getClassName().equals(name); index++) {}
            StackTraceElement stackTraceElement = stackTrace[index];
            NullPointerException nullPointerException = new NullPointerException("Parameter specified as non-null is null: method " + stackTraceElement.getClassName() + "." + stackTraceElement.getMethodName() + ", parameter " + str);
            AppUtils.sanitizeStackTrace(nullPointerException, AppUtils.class.getName());
            throw nullPointerException;
        }
    }

    public static String concatTwo(String str, String str2) {
        return str + str2;
    }

    public static String concatThreeStrings(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    public static String dataSourceName(int i) {
        // Nested ternaries map 1 LOCAL, 2 REMOTE, 3 DATA_DISK_CACHE, 4 RESOURCE_DISK_CACHE and 5
        // MEMORY_CACHE; for example, 4 passes the first three tests and returns
        // "RESOURCE_DISK_CACHE".
        if (i != 1) {
            return i != 2 ? i != 3 ? i != 4 ? i != 5 ? "null" : "MEMORY_CACHE" : "RESOURCE_DISK_CACHE" : "DATA_DISK_CACHE" : "REMOTE";
        }
        return "LOCAL";
    }

    /**
     * Codes 1 to 6 name the stages in order, and anything else, including 0, gives "null".
     */
    public static String decodeStageName(int i) {
        switch (i) {
            case 1:
                return "INITIALIZE";
            case 2:
                return "RESOURCE_CACHE";
            case 3:
                return "DATA_CACHE";
            case 4:
                return "SOURCE";
            case 5:
                return "ENCODE";
            case 6:
                return "FINISHED";
            default:
                return "null";
        }
    }
}
