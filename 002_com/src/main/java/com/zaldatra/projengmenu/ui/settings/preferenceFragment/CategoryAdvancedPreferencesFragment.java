/*
 * Shows the advanced layout settings of one category: items per line, max rows, and start, end and
 * top margins. refreshPreferences reads each value from getCategory() and sets the slider's
 * summary and value. It also attaches a SliderChangeListener whose index, 0 to 4, tells which
 * field the slider belongs to. Sliders missing from the XML are skipped, and nothing runs while
 * k() is null.
 */
package com.zaldatra.projengmenu.ui.settings.preferenceFragment;

import com.zaldatra.projengmenu.ui.settings.preference.MaterialSliderPreference;

import unnamed.SliderChangeListener;
import unnamed.Unreachable;

public final class CategoryAdvancedPreferencesFragment extends CategoryPreferencesFragment {

    @Override
    public final int getPreferencesResource() {
        return com.zaldatra.projengmenu.R.xml.settings_category_advanced;
    }

    @Override
    public final void refreshPreferences() {
        if (k() != null) {
            setScreenTitle(getCategory().getTitle());
            MaterialSliderPreference Avalues = (MaterialSliderPreference) a("category_items_per_line");
            if (Avalues != null) {
                int value = getCategory().getItemsPerLine();
                // A stored 0 means automatic, so 0 is shown as the global_auto string and, for
                // example, 4 is shown as "4".
                Avalues.C(value == 0 ? o(com.zaldatra.projengmenu.R.string.global_auto) : String.valueOf(value));
                Avalues.setValue(value, true);
                Avalues.y = new SliderChangeListener(this, Avalues, 0);
                Avalues.E(getCategory().isGridEditable());
            }
            MaterialSliderPreference Bvalues = (MaterialSliderPreference) a("category_max_rows");
            if (Bvalues != null) {
                int value2 = getCategory().getMaxRows();
                Bvalues.C(value2 == 0 ? o(com.zaldatra.projengmenu.R.string.global_auto) : String.valueOf(value2));
                Bvalues.setValue(value2, true);
                Bvalues.y = new SliderChangeListener(this, Bvalues, 1);
                Bvalues.E(getCategory().isGridEditable());
            }
            MaterialSliderPreference SMValues = (MaterialSliderPreference) a("category_start_margin");
            if (SMValues != null) {
                int startMargin = getCategory().getStartMargin();
                // Start and top margins treat 0 as automatic, while the end margin treats 100 as
                // automatic.
                SMValues.C(formatValue(startMargin, 0));
                SMValues.setValue(startMargin, true);
                SMValues.y = new SliderChangeListener(this, SMValues, 2);
            }
            MaterialSliderPreference EMValues = (MaterialSliderPreference) a("category_end_margin");
            if (EMValues != null) {
                int endMargin = getCategory().getEndMargin();
                EMValues.C(formatValue(endMargin, 100));
                EMValues.setValue(endMargin, true);
                EMValues.y = new SliderChangeListener(this, EMValues, 3);
            }
            MaterialSliderPreference TMValues = (MaterialSliderPreference) a("category_top_margin");
            if (TMValues != null) {
                int topMargin = getCategory().getTopMargin();
                TMValues.C(formatValue(topMargin, 0));
                TMValues.setValue(topMargin, true);
                TMValues.y = new SliderChangeListener(this, TMValues, 4);
            }
        }
    }

    /**
     * Returns the auto label when value equals autoDefaultValue and a percent string otherwise.
     * For example, (100, 100) gives the auto label and (40, 100) gives "40%".
     */
    public final String formatValue(int value, int autoDefaultValue) {
        boolean z;
        if (value == autoDefaultValue) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            String o = o(com.zaldatra.projengmenu.R.string.global_auto);
            return o;
        } else if (z) {
            Unreachable.noBranch();
            return null;
        } else {
            return value + "%";
        }
    }
}
