package unnamed;

import com.google.android.material.slider.Slider;
import com.zaldatra.projengmenu.ui.settings.preference.MaterialSliderPreference;

/** MaterialSliderPreference's slider: the value is set when a drag ends. */
public final class SliderTouchListener implements Slider.OnSliderTouchListener {
    private final MaterialSliderPreference preference;

    public SliderTouchListener(MaterialSliderPreference preference) {
        this.preference = preference;
    }

    @Override
    public void onStartTrackingTouch(Slider slider) {
    }

    @Override
    public void onStopTrackingTouch(Slider slider) {
        preference.syncFromSlider(slider);
    }
}
