/*
 * Turns bytes into lower-case hex text, and builds titles that show a drawable inline through an
 * ImageSpan placed at a '#' placeholder.
 */
package app.billing;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import app.reflect.AppUtils;

import com.zaldatra.projengmenu.PTApplication;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import kotlin.text.StringsKt;

public final class TextFormat {
    /**
     * The ASCII codes of the 16 lower-case hex digits, indexed by nibble value.
     */
    public static final byte[] hexDigits;

    static {
        Charset charset = StandardCharsets.US_ASCII;
        AppUtils.checkNotNullWithName("US_ASCII", charset);
        byte[] bytes = "0123456789abcdef".getBytes(charset);
        AppUtils.checkNotNullWithName("getBytes(...)", bytes);
        hexDigits = bytes;
    }

    public static String toHex(byte[] bytes) {
        byte[] result = new byte[bytes.length * 2];
        int length = bytes.length;
        for (int i = 0; i < length; i++) {
            byte b = bytes[i];
            int index = i * 2;
            byte[] digits = hexDigits;
            // Masking with 0xff first keeps a negative byte from shifting to an index past 15.
            // Example: 0xA3 gives 163, high nibble 10 → 'a', low nibble 3 → '3', so {0x0F, 0xA3}
            // becomes "0fa3"; an empty array gives "".
            result[index] = digits[(b & 0xff) >>> 4];
            result[index + 1] = digits[b & 0xf];
        }
        Charset charset = StandardCharsets.UTF_8;
        AppUtils.checkNotNullWithName("UTF_8", charset);
        return new String(result, charset);
    }

    public static CharSequence titleWithIcon(int titleId, int iconId, boolean end) {
        PTApplication application = PTApplication.instance;
        // Alignment 1 is ImageSpan's ALIGN_BASELINE, and the null context makes buildIconTitle use
        // the application.
        return buildIconTitle(null, iconId, application.getLocalizedString(titleId), end, 1);
    }

    // The '#' placeholder is replaced by the icon span
    public static CharSequence buildIconTitle(Context context, int iconRes, String title, boolean end, int alignment) {
        AppUtils.checkParameterNotNull("title", title);
        if (context == null) {
            PTApplication application = PTApplication.instance;
            context = application;
        }
        Drawable drawable = ContextCompat.getDrawable(context, iconRes);
        // A missing drawable returns the plain title with no placeholder.
        if (drawable == null) {
            return title;
        }
        String text;
        // end puts one no-break space and then the icon after the title; otherwise the icon leads,
        // followed by three no-break spaces.
        if (end) {
            text = title + "\u00a0#";
        } else {
            text = "#\u00a0\u00a0\u00a0" + title;
        }
        int hashIndex = StringsKt.indexOf(text, "#", 0, false);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        SpannableString string = new SpannableString(text);
        // The span covers only the '#' character; flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        string.setSpan(new ImageSpan(drawable, alignment), hashIndex, hashIndex + 1, 33);
        return string;
    }
}
