/*
 * Shows a color picker pane for a TV-style settings screen: a grid of preset colors, a preview
 * swatch, luminance and alpha sliders, an optional dynamic-color switch, and validate and cancel
 * buttons. The constructor builds the preset list and default state. onCreateContent then reads
 * the starting color and the dynamic-color flag from the launching intent, binds and styles every
 * view with the accent color from AppPrefs, and attaches the listeners. updateSelectedColor
 * combines selectedColor, luminance and alpha into the preview tint. onAttachedToWindow sizes the
 * window as a side pane.
 */
package com.zaldatra.projengmenu.ui.home.colorpicker;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.GridLayoutManager;
import androidx.leanback.widget.HorizontalGridView;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.zaldatra.projengmenu.PTApplication;
import com.zaldatra.projengmenu.R;

import java.util.ArrayList;

import unnamed.ActionRunnable;
import unnamed.AlphaChangeListener;
import unnamed.AppPrefs;
import unnamed.BaseActivity;
import unnamed.ButtonClickListener;
import unnamed.ColorAdapter;
import unnamed.ColorHelper;
import unnamed.ColorMixer;
import unnamed.DispatchCallback;
import unnamed.DispatchFactory;
import unnamed.DispatchSupplier;
import unnamed.DisplayHelper;
import unnamed.DrawableHelper;
import unnamed.DynamicColorCheckedListener;
import unnamed.LazyValue;
import unnamed.LuminanceChangeListener;
import unnamed.NullChecks;
import unnamed.RecyclerAdapter;
import unnamed.RecyclerLayoutManager;
import unnamed.UiUtils;

public final class ColorPickerActivity extends BaseActivity {
    /**
     * Zero is also the int for fully transparent black, so a color equal to it always reads as "no
     * color". Choosing it fades the controls out and clears the preview tint.
     */
    public static final int NO_COLOR = 0;

    /**
     * Holds 32 Integer entries in order: 30 hues, then Color.GRAY, then NO_COLOR. The grid adapter
     * receives this same list.
     */
    public final ArrayList presetColors;
    public int selectedColor;
    public boolean showDynamicColor;
    /**
     * Ranges from 0 to 255, matching the alpha slider. It replaces the alpha byte of the previewed
     * color.
     */
    public int alpha;
    /**
     * Ranges from -100 to 100, matching the luminance slider. It is divided by 100 to give the
     * factor for ColorHelper.adjustLuminance. It is never read from the intent, so a fresh
     * instance starts at 0.
     */
    public int luminance;
    public HorizontalGridView colorGridView;
    public ImageView selectedColorView;
    public Slider alphaSlider;
    public Slider luminanceSlider;
    public MaterialSwitch dynamicColorSwitch;
    public TextView dynamicColorDesc;
    public TextView validateButton;
    public TextView cancelButton;
    public LinearLayout controlsLayout;
    /**
     * Both lazy values are built on the first getValue call, which happens in onCreateContent.
     */
    public final LazyValue selectedColorDrawable;
    public final LazyValue gridLayoutAnimation;

    // Initialize default values
    public ColorPickerActivity() {
        // Generate hue presets
        ArrayList colorList = new ArrayList();
        // Full saturation and full value, so only the hue changes between presets.
        float[] hsv = {0.0f, 1.0f, 1.0f};
        for (int i = 0; i < 30; i++) {
            // Hue steps of 12 degrees cover 0 to 348, for example i = 15 gives 180 degrees.
            hsv[0] = 12.0f * i;
            // The luminance field is still 0 while the constructor runs, so each hue is adjusted
            // with a factor of 0f.
            colorList.add(Integer.valueOf(ColorHelper.adjustLuminance(Color.HSVToColor(hsv), luminance / 100f)));
        }
        colorList.add(Color.GRAY);
        colorList.add(NO_COLOR);
        presetColors = colorList;
        this.selectedColor = Color.GRAY;
        this.showDynamicColor = true;
        this.alpha = 255;

        // Setup RecyclerView Animation
        LazyValue gridAnimation = new LazyValue(new DispatchFactory(
                9));
        this.gridLayoutAnimation = gridAnimation;

        // Setup Selected Color Drawable
        LazyValue colorDrawable = new LazyValue(new DispatchSupplier(9, this));
        this.selectedColorDrawable = colorDrawable;
    }

    @Override
    public final int getThemeResId() {
        // Chooses the blurred preference style only when the base activity reports blur as
        // enabled.
        return isBlurEnabled() ? R.style.LeanbackPreferencesBlurred : R.style.LeanbackPreferences;
    }

    /**
     * Applies the current state to the preview and returns the resulting ARGB int. It needs
     * controlsLayout and selectedColorView to be bound by onCreateContent first. Otherwise
     * NullChecks.throwUninitialized is reached.
     */
    public final int updateSelectedColor() {
        LinearLayout linearLayout = this.controlsLayout;
        if (linearLayout == null) {
            NullChecks.throwUninitialized("controlsLayout");
            throw null;
        }
        // Fades the controls to invisible over 300 ms when NO_COLOR is selected, and back to
        // opaque for any other color.
        linearLayout.animate()
                .alpha(this.selectedColor == NO_COLOR ? 0f : 1f)
                .setDuration(300)
                .withEndAction(new ActionRunnable(12, this))
                .start();

        int colorInt;
        if (this.selectedColor == NO_COLOR) {
            colorInt = NO_COLOR;
            ImageView view = this.selectedColorView;
            if (view != null) {
                view.setForegroundTintList(ColorStateList.valueOf(colorInt));
            } else {
                NullChecks.throwUninitialized("selectedColorView");
                throw null;
            }
        } else {// Apply Transparency
            // A luminance of -50 gives a factor of -0.5f. A luminance of 100 gives 1.0f.
            colorInt = ColorHelper.adjustLuminance(this.selectedColor, this.luminance / 100f);
            // Keeps the adjusted RGB and swaps in the slider alpha. For example, alpha 128 on
            // adjusted 0xFF3366CC gives 0x803366CC.
            colorInt = Color.argb(this.alpha, Color.red(colorInt), Color.green(colorInt), Color.blue(colorInt));
            ImageView view2 = this.selectedColorView;
            if (view2 != null) {
                view2.setForegroundTintList(ColorStateList.valueOf(colorInt));
            } else {
                NullChecks.throwUninitialized("selectedColorView");
                throw null;
            }
        }
        // For NO_COLOR this is 0, so the preview tint is fully transparent.
        return colorInt;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        int clickOutsideWidth = getResources().getDimensionPixelSize(R.dimen.lb_settings_pane_horizontal_margin);
        int verticalMargin = getResources().getDimensionPixelSize(R.dimen.lb_settings_pane_vertical_margin);
        int width = getResources().getDimensionPixelSize(R.dimen.lb_settings_pane_width);

        Window window = this.getWindow();
        // 512 is WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, which lets the window extend
        // beyond the screen decor limits.
        window.addFlags(512);
        PTApplication application = PTApplication.instance;
        // The height leaves the vertical margin above and below. For example, a 1080 px display
        // with a 48 px margin gives 984 px.
        window.setLayout(width, DisplayHelper.getDisplayMetrics().heightPixels - verticalMargin * 2);
        window.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // horizontalMargin is a fraction of the display width. For example, a 96 px margin on a
        // 1920 px display gives 0.05.
        layoutParams.horizontalMargin = clickOutsideWidth / (float) DisplayHelper.getDisplayMetrics().widthPixels;
        window.setAttributes(layoutParams);
    }

    @Override
    public final void onCreateContent(Bundle savedInstanceState) {
        this.setContentView(com.zaldatra.projengmenu.R.layout.activity_color_picker);

        FrameLayout colorPickerRoot = this.findViewById(R.id.color_picker_root);
        Drawable fragmentBg = DrawableHelper.getDrawable(colorPickerRoot.getContext(), R.drawable.settings_fragment_bg);
        colorPickerRoot.setBackground(fragmentBg);
        // The outline comes from the background drawable. Clipping to it keeps the content inside
        // the background's shape.
        colorPickerRoot.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        colorPickerRoot.setClipToOutline(true);
        colorPickerRoot.setClipChildren(true);

        // Retrieve values from extras
        Bundle extras = this.getIntent().getExtras();
        // Falls back to Color.GRAY when the intent has no extras or no color key. The
        // dynamic-color flag falls back to true in the same way.
        this.selectedColor = extras != null ?
                extras.getInt("color_picker_selected_color", Color.GRAY) : Color.GRAY;
        extras = this.getIntent().getExtras();
        this.showDynamicColor = extras != null ?
                extras.getBoolean("color_picker_show_dynamic_color", true) : true;
        // Alpha comes from the incoming color's top byte. For example, 0x80FF0000 gives 128, and
        // NO_COLOR gives 0.
        this.alpha = Color.alpha(this.selectedColor);

        // Each cast fails with ClassCastException if the layout uses a different view type for
        // that id.
        View view = this.findViewById(R.id.color_recycler_view);
        this.colorGridView = (HorizontalGridView) view;
        view = this.findViewById(R.id.selected_color_view);
        this.selectedColorView = (ImageView) view;
        view = this.findViewById(R.id.alphaSlider);
        this.alphaSlider = (Slider) view;
        view = this.findViewById(R.id.luminanceSlider);
        this.luminanceSlider = (Slider) view;
        view = this.findViewById(R.id.preferDynamicColor);
        this.dynamicColorSwitch = (MaterialSwitch) view;
        view = this.findViewById(R.id.preferDynamicColorDesc);
        this.dynamicColorDesc = (TextView) view;
        view = this.findViewById(R.id.validateButton);
        this.validateButton = (TextView) view;
        view = this.findViewById(R.id.cancelButton);
        this.cancelButton = (TextView) view;
        view = this.findViewById(R.id.controls_layout);
        this.controlsLayout = (LinearLayout) view;

        // Grid View
        ColorAdapter adapter = new ColorAdapter(presetColors, new DispatchCallback(4, this));
        // Stable ids let the grid keep item identity when the adapter reports changes.
        adapter.setHasStableIds(true);
        HorizontalGridView colorGridView = this.colorGridView;
        if (colorGridView != null) {
            colorGridView.setAdapter((RecyclerAdapter) adapter);
            colorGridView.setItemSpacing(UiUtils.dpToPx(4));
            // Eight rows over the 32 presets give four columns in this horizontal grid.
            colorGridView.setNumRows(8);
            LayoutAnimationController gridAnimation = (LayoutAnimationController) this.gridLayoutAnimation.getValue();
            colorGridView.setLayoutAnimation(gridAnimation);
            RecyclerLayoutManager layoutManager = colorGridView.getLayoutManager();
            GridLayoutManager colorsGridLayoutManager = (GridLayoutManager) layoutManager;
            colorsGridLayoutManager.B1(1);
            // Set the 0x1800 bits of the layout manager's flags
            colorsGridLayoutManager.C = colorsGridLayoutManager.C & ~0x1800 | 0x1800;
        } else {
            NullChecks.throwUninitialized("colorGridView");
            throw null;
        }

        // Selected Color View
        ImageView selectedColorView = this.selectedColorView;
        if (selectedColorView != null) {
            // Making the background drawable transparent leaves only the lazily built image
            // drawable, whose foreground tint updateSelectedColor sets.
            Drawable background = selectedColorView.getBackground();
            if (background != null) {
                background.setAlpha(0);
            }
            selectedColorView.setImageDrawable((Drawable) this.selectedColorDrawable.getValue());
            selectedColorView.setClipToOutline(true);
        } else {
            NullChecks.throwUninitialized("selectedColorView");
            throw null;
        }

        // Controls
        int prefColor = UiUtils.toColor(((Number) AppPrefs.accentColor.get()).intValue());
        // A stored accent that converts to 0 is treated as unset. The code then passes opaque
        // white 0xFFFFFFFF to UiUtils.toAccentColor instead.
        Integer colorInt = prefColor != 0 ? Integer.valueOf(prefColor) : null;
        int accentColor = UiUtils.toAccentColor(colorInt != null ? colorInt : 0xFFFFFFFF);
        // The inactive color is the accent blended with opaque black at 0.5. It is used for
        // inactive tracks, halos, active ticks and the checked switch track.
        int inactiveColor = ColorMixer.blend(0.5f, accentColor, 0xFF000000);
        // Luminance Slider
        Slider luminanceSlider = this.luminanceSlider;
        if (luminanceSlider != null) {
            luminanceSlider.setValueFrom(-100f);
            luminanceSlider.setValueTo(100f);
            luminanceSlider.setStepSize(5f);
            luminanceSlider.setThumbTintList(ColorStateList.valueOf(accentColor));
            luminanceSlider.setTrackActiveTintList(ColorStateList.valueOf(accentColor));
            luminanceSlider.setTrackInactiveTintList(ColorStateList.valueOf(inactiveColor));
            luminanceSlider.setHaloTintList(ColorStateList.valueOf(inactiveColor));
            luminanceSlider.setTickActiveTintList(ColorStateList.valueOf(inactiveColor));
            luminanceSlider.setTickInactiveTintList(ColorStateList.valueOf(accentColor));
            luminanceSlider.setTickVisibilityMode(1);
            // The starting value is snapped onto the -100..100 grid in steps of 5, which the
            // Material Slider requires. For a fresh instance it starts at 0.
            luminanceSlider.setValue(UiUtils.snapToStep(this.luminance, luminanceSlider.getValueFrom(),
                    luminanceSlider.getValueTo(), luminanceSlider.getStepSize()));
            // The luminance listener receives both this activity and the grid adapter.
            luminanceSlider.a(new LuminanceChangeListener(0, this, (RecyclerAdapter) adapter));
            // Initial focus goes to the luminance slider, so D-pad input starts there.
            luminanceSlider.requestFocus();
        } else {
            NullChecks.throwUninitialized("luminanceSeekBar");
            throw null;
        }
        // Alpha Slider
        Slider alphaSlider = this.alphaSlider;
        if (alphaSlider != null) {
            alphaSlider.setValueFrom(0f);
            alphaSlider.setValueTo(255f);
            alphaSlider.setStepSize(5f);
            alphaSlider.setThumbTintList(ColorStateList.valueOf(accentColor));
            alphaSlider.setTrackActiveTintList(ColorStateList.valueOf(accentColor));
            alphaSlider.setTrackInactiveTintList(ColorStateList.valueOf(inactiveColor));
            alphaSlider.setHaloTintList(ColorStateList.valueOf(inactiveColor));
            alphaSlider.setTickActiveTintList(ColorStateList.valueOf(inactiveColor));
            alphaSlider.setTickInactiveTintList(ColorStateList.valueOf(accentColor));
            alphaSlider.setTickVisibilityMode(1);
            // The incoming alpha is snapped to the 0..255 grid in steps of 5. For example, 128 is
            // moved to a multiple of 5.
            alphaSlider.setValue(UiUtils.snapToStep(this.alpha, alphaSlider.getValueFrom(),
                    alphaSlider.getValueTo(), alphaSlider.getStepSize()));
            alphaSlider.a(new AlphaChangeListener(0, this));
        } else {
            NullChecks.throwUninitialized("alphaSeekBar");
            throw null;
        }
        // Dynamic Color Switch
        MaterialSwitch dynamicColorSwitch = this.dynamicColorSwitch;
        if (dynamicColorSwitch != null) {
            // Both the switch and its description use 0 for View.VISIBLE and 8 for View.GONE,
            // driven by the same intent flag.
            dynamicColorSwitch.setVisibility(this.showDynamicColor ? 0 : 8);
            // The switch starts checked only when the lowest bit of the incoming color is 1.
            // Color.GRAY is 0xFF888888, so the default starts unchecked, while 0xFF888889 would
            // start checked.
            dynamicColorSwitch.setChecked((this.selectedColor & 0x1) == 1);
            // A checked switch gets an accent thumb and an inactive-color track. An unchecked one
            // gets a gray thumb and a dark gray track.
            Integer thumbColor = dynamicColorSwitch.isChecked() ? Integer.valueOf(accentColor) : null;
            int thumbTintList = thumbColor != null ? thumbColor : Color.GRAY;
            dynamicColorSwitch.setThumbTintList(ColorStateList.valueOf(thumbTintList));
            Integer trackColor = dynamicColorSwitch.isChecked() ? Integer.valueOf(inactiveColor) : null;
            int trackTintList = trackColor != null ? trackColor : Color.DKGRAY;
            dynamicColorSwitch.setTrackTintList(ColorStateList.valueOf(trackTintList));
            // The listener receives the switch and the same two colors used for its initial tint.
            dynamicColorSwitch.setOnCheckedChangeListener(
                    new DynamicColorCheckedListener(dynamicColorSwitch, accentColor, inactiveColor));
        } else {
            NullChecks.throwUninitialized("preferDynamicColorSwitch");
            throw null;
        }
        TextView dynamicColorDesc = this.dynamicColorDesc;
        if (dynamicColorDesc != null) {
            dynamicColorDesc.setVisibility(this.showDynamicColor ? 0 : 8);
        } else {
            NullChecks.throwUninitialized("preferDynamicColorDesc");
            throw null;
        }

        // Buttons
        TextView validateButton = this.validateButton;
        if (validateButton != null) {
            // Both buttons share ButtonClickListener and are told apart only by the integer passed
            // with this activity: 0 for validate, 1 for cancel.
            validateButton.setOnClickListener(new ButtonClickListener(
                    this, 0));
        } else {
            NullChecks.throwUninitialized("validateButton");
            throw null;
        }
        // The local variable is reused for the cancel button. After this binding, onCreateContent
        // finishes by calling updateSelectedColor, which fades the controls and tints the preview
        // for the incoming color.
        validateButton = this.cancelButton;
        if (validateButton != null) {
            validateButton.setOnClickListener(new ButtonClickListener(
                    this, 1));
        } else {
            NullChecks.throwUninitialized("cancelButton");
            throw null;
        }

        // Initialize UI
        this.updateSelectedColor();
    }
}
