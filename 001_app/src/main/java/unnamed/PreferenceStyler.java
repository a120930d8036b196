package unnamed;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import app.home.tv.AppSettings;

/** Styling of the settings rows. */
public final class PreferenceStyler {

    /** The row's icon at the given size (pixels). */
    public static void applyIconSize(Preference preference, PreferenceViewHolder holder, int width, int height) {
        View icon = holder.findViewById(android.R.id.icon);
        if (icon != null) {
            ViewGroup.LayoutParams params = icon.getLayoutParams();
            params.width = width;
            params.height = height;
            icon.setLayoutParams(params);
        }
    }

    /** The row's icon in the accent colour, when one is set. */
    public static void applyTint(Preference preference, PreferenceViewHolder holder) {
        int accent = ThemeUtils.normalizeAccent(AppSettings.accentColor.get());
        View icon = holder.findViewById(android.R.id.icon);
        if (accent != 0 && icon instanceof ImageView) {
            ((ImageView) icon).setImageTintList(ColorStateList.valueOf(ThemeUtils.toColor(accent)));
        }
    }
}
