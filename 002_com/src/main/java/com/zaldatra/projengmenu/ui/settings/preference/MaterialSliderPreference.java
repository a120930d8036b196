/*
 * Integer preference shown as a Material Slider with a bounded range, a step size and an optional
 * value label. Bounds, step and flags come from styled attributes at construction. Each bind
 * attaches the shared listener objects and pushes the range, step and clamped value into the
 * slider. User moves come back through syncFromSlider, which asks the change listener before
 * setValue clamps, updates the label and persists. When not persistent, the value and bounds
 * survive through SliderSavedState.
 */
package com.zaldatra.projengmenu.ui.settings.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.AbsSavedState;
import android.view.View;
import android.widget.TextView;

import androidx.core.math.MathUtils;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.google.android.material.slider.Slider;
import com.zaldatra.projengmenu.R;

import java.util.ArrayList;

import unnamed.SliderChangeListener;
import unnamed.SliderKeyListener;
import unnamed.SliderSavedState;
import unnamed.SliderStyleables;
import unnamed.SliderTouchListener;

public class MaterialSliderPreference extends Preference {
  public boolean dirty;
  public Slider slider;
  /**
   * Kept within valueFrom..valueTo by setValue; onRestoreInstanceState assigns it directly and
   * onBindViewHolder clamps it again.
   */
  public int value;
  public int valueFrom;
  public int valueTo;
  public int stepSize;
  public boolean showValueLabel;
  public boolean enabledFlag;
  public final boolean centered;
  public final boolean showTicks;
  public TextView valueView;
  public int labelBehavior;
  /**
   * Created once per instance, so every bind reattaches the same objects after clearing the
   * slider's listeners.
   */
  public final SliderChangeListener sliderListener;
  public final SliderTouchListener sliderTouchListener;
  public final SliderKeyListener keyListener;

  public MaterialSliderPreference(
    Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    enabledFlag = true;
    valueTo = 100;
    stepSize = 1;
    labelBehavior = 2;
    sliderListener = new SliderChangeListener(1, this);
    sliderTouchListener = new SliderTouchListener(this);
    keyListener = new SliderKeyListener(1, this);
    TypedArray attributes =
            context.obtainStyledAttributes(attrs, SliderStyleables.MATERIAL_SLIDER, defStyleAttr, defStyleRes);
    // Attribute indices in SliderStyleables.MATERIAL_SLIDER: 7 from, 8 to, 4 step, 1 enabled, 3
    // value label, 6 centered, 2 label behavior, 5 ticks.
    setValueFrom(
      attributes.getInt(7, valueFrom));
    setValueTo(
      attributes.getInt(8, valueTo));
    // the lower bound once more: one above the default upper bound (100) was held to it until the upper bound was set
    setValueFrom(
      attributes.getInt(7, valueFrom));
    // The step is set after both bounds because setStepSize caps it at their width.
    setStepSize(
      attributes.getInt(4, stepSize));
    enabledFlag =
      attributes.getBoolean(1, true);
    showValueLabel =
            attributes.getBoolean(3, showValueLabel);
    notifyChanged();
    centered = attributes.getBoolean(6, false);
    labelBehavior = attributes.getInt(2, 2);
    showTicks = attributes.getBoolean(5, false);
    attributes.recycle();
  }

  public MaterialSliderPreference(Context context, AttributeSet attrs) {
    this(context, attrs, 0, 12, 0);
  }

  // Default-argument form: bit 2 of the mask drops the attributes, bit 4 uses the default style attribute.
  public MaterialSliderPreference(Context context, AttributeSet attrs, int defStyleAttr, int mask, int marker) {
    this(context, (mask & 2) != 0 ? null : attrs,
            (mask & 4) != 0 ? R.attr.materialSliderPreferenceStyle : defStyleAttr,
            R.style.Preference_MaterialSliderPreference);
  }

  /**
   * Takes the absolute step, capped at the range width: with 0..10, a step of -25 becomes 10. A
   * step equal to the current one is ignored even if the range has since shrunk.
   */
  public final void setStepSize(int step) {
    if (step != stepSize) {
      stepSize = Math.min(valueTo - valueFrom, Math.abs(step));
      notifyChanged();
    }
  }

  /**
   * Clamps from down to valueTo so the range never inverts; the stored value is not reclamped
   * here.
   */
  public final void setValueFrom(int from) {
    int newFrom = from;
    if (newFrom > valueTo) {
      newFrom = valueTo;
    }
    if (newFrom != valueFrom) {
      valueFrom = newFrom;
      notifyChanged();
    }
  }

  /**
   * Example: with range 0..100, setValue(150) stores and persists 100; an unchanged result does
   * nothing, not even persist. Pass false when the slider already shows the value.
   */
  public final void setValue(int value, boolean notifyChanged) {
    int newValue = MathUtils.clamp(value, this.valueFrom, this.valueTo);
    if (newValue != this.value) {
      this.value = newValue;
      TextView textView = valueView;
      if (textView != null) {
        String valueString = String.valueOf(newValue);
        textView.setText(valueString);
      }
      persistInt(newValue);
      if (notifyChanged) {
        notifyChanged();
      }
    }
  }

  /**
   * Mirror of setValueFrom: with from at 20, setValueTo(5) gives 20.
   */
  public final void setValueTo(int to) {
    int newTo = to;
    if (newTo < valueFrom) {
      newTo = valueFrom;
    }
    if (newTo != valueTo) {
      valueTo = newTo;
      notifyChanged();
    }
  }

  /**
   * Truncates the slider's float value; if the change listener vetoes it, the slider and label are
   * put back to the stored value.
   */
  public final void syncFromSlider(Slider slider) {
    int newValue = (int) slider.getValue();
    if (newValue != value) {
      if (callChangeListener(newValue)) {
        setValue(newValue, false);
      } else {
        slider.setValue(value);
        int newValue2 = value;
        String valueString = String.valueOf(newValue2);
        TextView textView = valueView;
        if (textView != null) {
          textView.setText(valueString);
        }
      }
    }
  }

  @Override
  public void onBindViewHolder(PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);
    // The key listener on the row, together with touch-mode focusability, lets the row take key
    // events.
    holder.itemView.setOnKeyListener(keyListener);
    holder.itemView.setFocusableInTouchMode(true);
    valueView = (TextView) holder.findViewById(R.id.slider_value);

    if (valueView != null) {
      valueView.setVisibility(showValueLabel ? View.VISIBLE : View.GONE);
    }

    this.slider = (Slider) holder.findViewById(R.id.slider);
    if (slider != null) {
      // Drop all listeners left from a previous binding before adding ours.
      slider.clearOnChangeListeners();
      slider.clearOnSliderTouchListeners();
      slider.addOnChangeListener(sliderListener);
      slider.addOnSliderTouchListener(sliderTouchListener);
      // A step of 0 is replaced by the slider's own step, capped by setStepSize.
      if (stepSize != 0) {
        slider.setStepSize((float) stepSize);
      } else {
        int stepSize2 = (int) slider.getStepSize();
        setStepSize(stepSize2);
      }
      slider.setValueFrom((float) valueFrom);
      slider.setValueTo((float) valueTo);

      // Clamped before setValue because Material Slider rejects a value outside
      // valueFrom..valueTo.
      value = MathUtils.clamp(value, valueFrom, valueTo);
      int value2 = value;
      slider.setValue((float) value2);



      int value1 = value;
      String valueString = String.valueOf(value1);
      if (valueView != null) {
        valueView.setText(valueString);
      }
      slider.setEnabled(isEnabled());
      slider.setLabelBehavior(labelBehavior);
      slider.setTickVisible(showTicks);
      slider.setLabelFormatter(null);
    }
  }

  @Override
  public final Object onGetDefaultValue(TypedArray a, int index) {
    return a.getInt(index, 0);
  }

  @Override
  public final void onRestoreInstanceState(final Parcelable state) {
    // Any other state is handed up as null; for a SliderSavedState the value is set raw, then both
    // bounds go through their setters.
    if (!(state instanceof SliderSavedState)) {
      super.onRestoreInstanceState((Parcelable) null);
    } else {
      SliderSavedState savedState = (SliderSavedState) state;
      super.onRestoreInstanceState(savedState.getSuperState());
      value = (savedState.value);
      setValueFrom((savedState.valueFrom));
      setValueTo((savedState.valueTo));
      notifyChanged();
    }
  }

  @Override
  public final Parcelable onSaveInstanceState() {
    Parcelable parcelable;
    parcelable = super.onSaveInstanceState();
    AbsSavedState emptyState = AbsSavedState.EMPTY_STATE;
    // A persistent preference saves only EMPTY_STATE because onSetInitialValue reloads its value
    // from storage; otherwise the value and bounds are packed.
    if (isPersistent()) {
      parcelable = emptyState;
    } else {
      SliderSavedState state = new SliderSavedState();
      state.value = (value);
      state.valueFrom = (valueFrom);
      state.valueTo = (valueTo);
      parcelable = state;
    }
    return parcelable;
  }

  @Override
  public final void onSetInitialValue(Object defaultValue) {
    Integer initialValue;
    // A null default counts as 0, and a persisted int wins over it. Because setValue skips an
    // unchanged result, a persisted 0 leaves value at 0 without writing.
    if (defaultValue == null) {
      initialValue = 0;
    } else {
      initialValue = (Integer) defaultValue;
    }
    int value = getPersistedInt(initialValue);
    setValue(value, true);
  }
}
