package unnamed;

import com.google.android.material.slider.Slider;
import com.zaldatra.projengmenu.ui.settings.preference.MaterialSliderPreference;

/** MaterialSliderPreference's slider: a move by the user sets the preference's value. */
public final class SliderChangeListener implements Slider.OnChangeListener {
    private final MaterialSliderPreference preference;

    public SliderChangeListener(int kind, MaterialSliderPreference preference) {
        this.preference = preference;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        if (fromUser) {
            preference.syncFromSlider(slider);
        }
    }
}
