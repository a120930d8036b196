package unnamed;

import android.view.KeyEvent;
import android.view.View;

import androidx.core.math.MathUtils;

import com.google.android.material.slider.Slider;
import com.zaldatra.projengmenu.ui.settings.preference.MaterialSliderPreference;

/** MaterialSliderPreference's row: DPAD left/right move its slider by one step (when the preference is adjustable). */
public final class SliderKeyListener implements View.OnKeyListener {
    private final MaterialSliderPreference preference;

    public SliderKeyListener(int kind, MaterialSliderPreference preference) {
        this.preference = preference;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        Slider slider = preference.slider;
        if (slider == null || !preference.enabledFlag
                || (keyCode != KeyEvent.KEYCODE_DPAD_LEFT && keyCode != KeyEvent.KEYCODE_DPAD_RIGHT)) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            float step = keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? slider.getStepSize() : -slider.getStepSize();
            slider.setValue(MathUtils.clamp(slider.getValue() + step, slider.getValueFrom(), slider.getValueTo()));
            preference.syncFromSlider(slider);
        }
        return true;
    }
}
