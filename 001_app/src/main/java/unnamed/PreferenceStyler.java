package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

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
}
