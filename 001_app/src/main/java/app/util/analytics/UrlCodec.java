/*
 * Collects URL helpers and several service callbacks in one class, with the type field choosing
 * what get() returns. The static methods percent-encode and percent-decode a substring, split a
 * query string into alternating name and value entries and write such a list back, and build a
 * FilePath through PathParser. The instance methods choose between a local and a remote library
 * version, report elapsed realtime, and pass version lookups to ModuleLoader. Because the class
 * implements ServiceAvailability itself, it can be handed to its own selectVersion.
 */
package app.util.analytics;

import services.ServiceCallback;
import services.ServiceRegistry;

import suppliers.ServiceListener;

import app.reflect.AppUtils;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import codec.HexDigits;

import com.google.android.gms.internal.measurement.N3_2;
import com.google.android.gms.internal.measurement.R1_2;
import com.google.android.gms.internal.measurement.d3_2;
import com.google.android.gms.internal.measurement.f3_2;
import com.google.android.gms.internal.measurement.s3;
import com.google.android.gms.internal.measurement.t3_2;
import com.google.android.gms.internal.measurement.u3;

import levels.Level;

import paths.PathParser;

import ranges.IntStepRange;

import streams.ByteSequence;
import streams.DataBuffer;
import streams.FilePath;

import strings.StringSearch;

import urls.WebUrl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class UrlCodec implements ServiceAvailability, ServiceTokenSource, ServiceCallback, ServiceListener {
    /**
     * Selects the get() branch: 4 and 5 have their own branches, and every other value uses the
     * default.
     */
    public final int type;

    public UrlCodec(final int type) {
        this.type = type;
    }

    /**
     * Percent-encodes {@code what} between the given indices, or returns that substring unchanged
     * when nothing needs encoding. Set bits in {@code flags} select defaults: 1 and 2 for the
     * bounds, 8, 16, 32 and 64 switch the matching encoding options off.
     */
    public static String percentEncode(
        final String what,
        final int rangeA,
        final int rangeB,
        final String charset,
        final int flags
    ) {
        // Bits 1 and 2 replace rangeA with 0 and rangeB with the string length, so flags 3
        // examines the whole string.
        final int startIndex = (flags & 1) != 0 ? 0 : rangeA;
        final int endIndex = (flags & 2) != 0 ? what.length() : rangeB;
        // Bits 8, 16, 32 and 64 each switch one option off, so flags without any of those bits
        // leave all four on.
        final boolean alreadyEncoded = (flags & 8) == 0;
        final boolean strict = (flags & 16) == 0;
        final boolean plusIsSpace = (flags & 32) == 0;
        final boolean unicodeAllowed = (flags & 64) == 0;

        AppUtils.checkParameterNotNull("<this>", what);
        int i = startIndex;

        // The first pass only scans; if no code point needs changing, the original substring is
        // returned and no buffer is built.
        while (i < endIndex) {
            int c = what.codePointAt(i);

            // Encoding starts at a control character or 127, at non-ASCII when unicode is
            // disallowed, at a charset member, at a percent sign that must be escaped, or at a
            // plus under plusIsSpace.
            if (
                    (c < 32 || c == 127) ||
                            (c >= 128 && !unicodeAllowed) ||
                            StringSearch.containsChar(charset, (char)c) ||
                            (c == 37 && (!alreadyEncoded || (strict && !isPercentEncoded(what, i, endIndex)))) ||
                            (c == 43 && plusIsSpace)
            ) {
                DataBuffer byteCount = new DataBuffer();
                // The untouched prefix, from startIndex up to the first affected code point, is
                // copied as it is.
                byteCount.writeUtf8Range(what, startIndex, i);
                DataBuffer encodeBuffer = null;

                while (i < endIndex) {
                    final int codepoint = what.codePointAt(i);

                    // With alreadyEncoded on, tab, line feed, form feed and carriage return are
                    // dropped entirely.
                    if (alreadyEncoded && (codepoint == 9 || codepoint == 10 || codepoint == 12 || codepoint == 13)) {
                        i += Character.charCount(codepoint);
                        continue;
                    } else if (codepoint == 43 && plusIsSpace) {
                        // This branch is checked before charset, so a plus follows this rule even
                        // if charset lists it: it stays literal when alreadyEncoded, otherwise it
                        // becomes %2B.
                        byteCount.writeUtf8(alreadyEncoded ? "+" : "%2B");
                        i += Character.charCount(codepoint);
                        continue;
                    } else if (
                        codepoint < 32 ||
                            codepoint == 127 ||
                            codepoint >= 128 && !unicodeAllowed ||
                            StringSearch.containsChar(charset, (char)codepoint) ||
                            codepoint == 37 && (!alreadyEncoded || strict && !isPercentEncoded(what, i, endIndex))
                    ) {
                        if (encodeBuffer == null) {
                            encodeBuffer = new DataBuffer();
                        }

                        // The code point goes through a reusable buffer, and each byte it yields
                        // becomes a percent sign plus two WebUrl.HEX_DIGITS entries, high nibble
                        // first; for example, byte 0xC3 uses indices 12 and 3.
                        encodeBuffer.writeCodePoint(codepoint);

                        while (!encodeBuffer.exhausted()) {
                            final byte octet = (byte)encodeBuffer.readByte();
                            final int octetInt = octet & 255;
                            byteCount.writeByte(37);
                            byteCount.writeByte(WebUrl.HEX_DIGITS[octetInt >> 4 & 15]);
                            byteCount.writeByte(WebUrl.HEX_DIGITS[octetInt & 15]);
                        }
                    } else {
                        // Anything not matched above is copied through unchanged.
                        byteCount.writeCodePoint(codepoint);
                    }

                    i += Character.charCount(codepoint);
                }

                // Once encoding starts, the inner loop finishes the rest of the range, so this
                // return covers the whole substring.
                return byteCount.readUtf8();
            }

            i += Character.charCount(c);
        }

        String substring = what.substring(startIndex, endIndex);
        AppUtils.checkNotNullWithName("this as java.lang.String…ing(startIndex, endIndex)", substring);

        return substring;
    }

    /**
     * Copies the string into a fresh DataBuffer and lets PathParser.parse read it, passing strict
     * through; fileToHttpUrl calls this with strict false.
     */
    public static FilePath stringToHttpUrl(final String string, final boolean strict) {
        AppUtils.checkParameterNotNull("<this>", string);
        final ByteSequence urlParser = PathParser.SEPARATOR;
        final DataBuffer urlBuilder = new DataBuffer();
        urlBuilder.writeUtf8(string);
        return PathParser.parse(urlBuilder, strict);
    }

    public static FilePath fileToHttpUrl(final File file) {
        return stringToHttpUrl(file.toString(), false);
    }

    /**
     * Needs all three characters inside the range: for "%41" with start 0 and end 3, 2 < 3 holds
     * and both digits parse, so the result is true; with end 2 it is false.
     */
    public static boolean isPercentEncoded(final String str, final int startIndex, final int endIndex) {
        return startIndex + 2 < endIndex &&
                str.charAt(startIndex) == '%' &&
                HexDigits.parseHexDigit(str.charAt(startIndex + 1)) != -1 &&
                HexDigits.parseHexDigit(str.charAt(startIndex + 2)) != -1;
    }

    public static String percentDecode(
            final int rangeA,
            final int rangeB,
            final int flags,
            final String what
    ) {
        // Takes the same range bits as percentEncode; bit 4 turns off decoding a plus as a space.
        final int startIndex = (flags & 1) != 0 ? 0 : rangeA;
        final int endIndex = (flags & 2) != 0 ? what.length() : rangeB;
        final boolean plusIsSpace = (flags & 4) == 0;

        AppUtils.checkParameterNotNull("<this>", what);

        int i = startIndex;

        // The substring is returned unchanged unless a '%' appears, or a '+' appears while
        // plusIsSpace is on.
        while (i < endIndex) {
            int c = what.charAt(i);
            if (c == 37 || (c == 43 && plusIsSpace)) {
                DataBuffer decoded = new DataBuffer();
                decoded.writeUtf8Range(what, startIndex, i);

                while (i < endIndex) {
                    c = what.codePointAt(i);
                    int lo;
                    // A percent sign with two valid hex digits inside the range becomes one byte,
                    // so "%2F" gives (2 << 4) + 15 = 47. A percent sign without them is written
                    // literally.
                    if (c == 37 && i + 2 < endIndex) {
                        int hi = HexDigits.parseHexDigit(what.charAt(i + 1));
                        lo = HexDigits.parseHexDigit(what.charAt(i + 2));
                        if (hi != -1 && lo != -1) {
                            decoded.writeByte((hi << 4) + lo);
                            i += 2;
                            i += Character.charCount(c);
                            continue;
                        }
                    } else if (c == 43 && plusIsSpace) {
                        // A plus becomes byte 32, a space.
                        decoded.writeByte(32);
                        ++i;
                        continue;
                    }

                    decoded.writeCodePoint(c);
                    i += Character.charCount(c);
                }

                // The collected bytes are read back as text, so the escapes that were decoded and
                // the literal characters come out together.
                return decoded.readUtf8();
            }

            ++i;
        }

        String substring = what.substring(startIndex, endIndex);
        AppUtils.checkNotNullWithName("this as java.lang.String…ing(startIndex, endIndex)", substring);
        return substring;
    }

    /**
     * Returns a new {@code ArrayList} holding the name of a parameter at even
     * indices and its corresponding value at the subsequent odd index. If a
     * name does not have a value, the value at its index is {@code null}.
     */
    public static ArrayList<String> parseQuery(final String query) {
        // Each segment up to '&' adds two entries: "a=1&b" gives [a, 1, b, null]. Because the loop
        // runs while pos <= length, an empty query gives ["", null] and "a&" gives [a, null, "",
        // null].
        final ArrayList<String> result = new ArrayList<>();

        int pos = 0;

        while (pos <= query.length()) {
            int ampersandOffset = StringSearch.indexOfChar(query, '&', pos, 4);
            if (ampersandOffset == -1) ampersandOffset = query.length();

            final int equalsOffset = StringSearch.indexOfChar(query, '=', pos, 4);
            // An '=' counts only if it comes before the next '&'. The value takes everything after
            // the first '=', so "a=b=c" gives name a and value "b=c".
            if (equalsOffset != -1 && equalsOffset <= ampersandOffset) {
                String part = query.substring(pos, equalsOffset);
                AppUtils.checkNotNullWithName("this as java.lang.String…ing(startIndex, endIndex)", part);

                result.add(part);

                part = query.substring(equalsOffset + 1, ampersandOffset);
                AppUtils.checkNotNullWithName("this as java.lang.String…ing(startIndex, endIndex)", part);

                result.add(part);
            } else {
                String name = query.substring(pos, ampersandOffset);
                AppUtils.checkNotNullWithName("this as java.lang.String…ing(startIndex, endIndex)", name);

                result.add(name);
                result.add(null);
            }

            pos = ampersandOffset + 1;
        }

        return result;
    }

    /**
     * The reverse of parseQuery: [a, 1, b, null] gives "a=1&b", with no '=' for null values. The
     * list must have even size, because index + 1 is read for every pair.
     */
    public static void appendQuery(final ArrayList<String> queryNamesAndValues, final StringBuilder out) {
        AppUtils.checkParameterNotNull("<this>", queryNamesAndValues);

        // Visits indices 0, 2, 4 and so on; the check below skips the loop when the progression is
        // empty, so an empty list writes nothing.
        final IntStepRange progression = Ranges.step(2, Ranges.until(0, queryNamesAndValues.size()));

        int index = progression.first;
        int last = progression.last;
        int step = progression.step;
        if ((step > 0 && index <= last) || (step < 0 && last <= index)) {
            while (true) {
                final String name = queryNamesAndValues.get(index);
                final String value = queryNamesAndValues.get(index + 1);
                // The separator goes before every pair except the first.
                if (index > 0) out.append('&');

                out.append(name);
                if (value != null) {
                    out.append('=');
                    out.append(value);
                }

                if (index == last) break;

                index += step;
            }
        }
    }

    /**
     * Maps 1 to 9 to the matching Level constants; 0, negatives and anything above 9 give
     * Level.ZERO.
     */
    public static Level fromIndex(final int index) {
        final Level result;
        switch (index) {
            case 1:
                result = Level.ONE;
                break;
            case 2:
                result = Level.TWO;
                break;
            case 3:
                result = Level.THREE;
                break;
            case 4:
                result = Level.FOUR;
                break;
            case 5:
                result = Level.FIVE;
                break;
            case 6:
                result = Level.SIX;
                break;
            case 7:
                result = Level.SEVEN;
                break;
            case 8:
                result = Level.EIGHT;
                break;
            case 9:
                result = Level.NINE;
                break;
            default:
                result = Level.ZERO;
        }

        return result;
    }

    /**
     * @return whether we're currently on the main thread or not
     */
    public static final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public VersionSelection selectVersion(final Context context, final String libraryName, final ServiceAvailability availability) {
        final VersionSelection connectionResult = new VersionSelection();
        final int fetchedVersion;
        // The remote version is asked with load true only when no local version exists, meaning
        // the local version is 0.
        final int localVersion = connectionResult.localVersion = availability.getLocalVersion(context, libraryName);
        if (localVersion != 0) {
            fetchedVersion = availability.getRemoteVersion(context, libraryName, false);
            connectionResult.remoteVersion = fetchedVersion;
        } else {
            fetchedVersion = availability.getRemoteVersion(context, libraryName, true);
            connectionResult.remoteVersion = fetchedVersion;
        }

        // The selection is 0 when both versions are 0, -1 when local is at least remote, and
        // otherwise 1. For example, local 0 with remote 5 gives 1, local 7 with remote 5 gives -1,
        // and local 3 with remote 0 gives -1.
        int status = 1;
        int comparedVersion = 0;
        final int downloadResult = connectionResult.localVersion;
        if (downloadResult == 0) {
            if (fetchedVersion == 0) {
                connectionResult.selection = 0;
                return connectionResult;
            }
        } else {
            comparedVersion = downloadResult;
        }

        if (comparedVersion >= fetchedVersion) {
            status = -1;
        }

        connectionResult.selection = status;
        return connectionResult;
    }

    @Override
    public long elapsedRealtime() {
        // Milliseconds since boot, deep sleep included, unaffected by wall-clock changes.
        return SystemClock.elapsedRealtime();
    }

    @Override
    public int getLocalVersion(final Context context, final String libraryName) {
        return ModuleLoader.getLocalVersion(context, libraryName);
    }

    @Override
    public int getRemoteVersion(final Context context, final String libraryName, final boolean load) {
        return ModuleLoader.getRemoteVersion(context, libraryName, load);
    }

    @Override
    public Object get() {
        // Type 5 narrows a Long to int, so values outside int range wrap. Type 4 unboxes a Boolean
        // and returns it reboxed. Any other type returns N3_2.a().
        switch (type) {
            case 5: {
                final List entries = ServiceRegistry.ENTRIES;
                d3_2.D.get();
                return (int) ((Long) f3_2.o0.b()).longValue();
            }
            default: {
                final List entries = ServiceRegistry.ENTRIES;
                return N3_2.a();
            }
            case 4: {
                final List entries = ServiceRegistry.ENTRIES;
                final t3_2 flags = (t3_2) s3.D.C.C;
                final boolean enabled = ((Boolean) ((R1_2)u3.b).b()).booleanValue();
                return enabled;
            }
        }
    }
}
