package app.billing;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.google.android.gms.internal.measurement.h2_2;
import com.zaldatra.projengmenu.PTApplication;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class TextFormat {
    public static final byte[] hexDigits;

    static {
        Charset charset = StandardCharsets.US_ASCII;
        B7.l.e("US_ASCII", charset);
        byte[] bytes = "0123456789abcdef".getBytes(charset);
        B7.l.e("getBytes(...)", bytes);
        hexDigits = bytes;
    }

    public static String toHex(byte[] bytes) {
        byte[] result = new byte[bytes.length * 2];
        int length = bytes.length;
        for (int i = 0; i < length; i++) {
            byte b = bytes[i];
            int index = i * 2;
            byte[] digits = hexDigits;
            result[index] = digits[(b & 0xff) >>> 4];
            result[index + 1] = digits[b & 0xf];
        }
        Charset charset = StandardCharsets.UTF_8;
        B7.l.e("UTF_8", charset);
        return new String(result, charset);
    }

    public static CharSequence titleWithIcon(int titleId, int iconId, boolean end) {
        PTApplication application = PTApplication.instance;
        return buildIconTitle(null, iconId, o7.t_2.w().b(titleId), end, 1);
    }

    // The '#' placeholder is replaced by the icon span
    public static CharSequence buildIconTitle(Context context, int iconRes, String title, boolean end, int alignment) {
        B7.l.f("title", title);
        if (context == null) {
            PTApplication application = PTApplication.instance;
            context = o7.t_2.w();
        }
        Drawable drawable = h2_2.w(context, iconRes);
        if (drawable == null) {
            return title;
        }
        String text;
        if (end) {
            text = title + "\u00a0#";
        } else {
            text = "#\u00a0\u00a0\u00a0" + title;
        }
        int hashIndex = J7.n_2.B(text.toString(), "#", 0, false, 6);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        SpannableString string = new SpannableString(text);
        string.setSpan(new ImageSpan(drawable, alignment), hashIndex, hashIndex + 1, 33);
        return string;
    }
}
