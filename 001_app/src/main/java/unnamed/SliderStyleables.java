package unnamed;

import com.zaldatra.projengmenu.R;

/** The attributes MaterialSliderPreference reads (res/values/attrs_preferences.xml; indices 1..8 in the order there). */
public final class SliderStyleables {
    public static final int[] MATERIAL_SLIDER = R.styleable.MaterialSliderPreference;
}
