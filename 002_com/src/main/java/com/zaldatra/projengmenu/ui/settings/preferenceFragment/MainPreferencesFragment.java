/*
 * Main settings screen. When DeviceInfo.brandedTitle is set, onViewCreated replaces the title text
 * with tinted title artwork and adds a small date label to the title container. In every case it
 * then launches a coroutine on the view's lifecycle scope. The XML resource comes from the
 * "preferenceResource" argument when arguments exist, and is settings_main otherwise.
 */
package com.zaldatra.projengmenu.ui.settings.preferenceFragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.icu.text.DateFormat;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Date;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import coroutines.CoroutineLauncher;

import app.billing.DeviceInfo;

import unnamed.Fonts;
import unnamed.LoadCoroutine;
import unnamed.UiUtils;

public final class MainPreferencesFragment extends BasePreferencesFragment {

    public static String datePadding = "     ";

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (DeviceInfo.brandedTitle) {
            TextView titleView = (TextView) view.findViewById(com.zaldatra.projengmenu.R.id.decor_title);
            if (titleView != null) {
                titleView.setText("");
                Context context = titleView.getContext();
                // A title color of 0 is treated as unset, so the branding_bg color is used as the
                // tint source instead.
                int titleColor = getTitleColor();
                Integer valueOf = Integer.valueOf(titleColor);
                if (titleColor == 0) {
                    valueOf = null;
                }
                int tintColor = UiUtils.toTintColor(valueOf != null ? valueOf.intValue() : context.getColor(com.zaldatra.projengmenu.R.color.branding_bg));
                // Offsets the RGB channels of the title artwork by the tint color.
                float[] colorMatrixArray = {1.0f, 0.0f, 0.0f, 0.0f, (float) Color.red(tintColor), 0.0f, 1.0f, 0.0f, 0.0f, (float) Color.green(tintColor), 0.0f, 0.0f, 1.0f, 0.0f, (float) Color.blue(tintColor), 0.0f, 0.0f, 0.0f, 1.0f, 0.0f};
                Drawable drawable = ContextCompat.getDrawable(context, com.zaldatra.projengmenu.R.drawable.settings_title);
                if (drawable != null) {
                    // Each channel keeps a scale of 1 and gets the tint component added to it,
                    // with the result clamped to 255. For example, a tint red of 40 turns a pixel
                    // red of 100 into 140.
                    drawable.setColorFilter(new ColorMatrixColorFilter(colorMatrixArray));
                }
                titleView.setBackground(drawable);
            }
            TextView dateView = new TextView(view.getContext());
            Date date = new Date();
            // The text is the weekday from pattern "E", a space, the formatted date, and then
            // datePadding appended directly after it. Arrays.copyOf only passes the three format
            // arguments through unchanged.
            dateView.setText(String.format("%s %s%s", Arrays.copyOf(new Object[]{DateFormat.getPatternInstance("E").format(date), DateFormat.getDateInstance(2).format(date), datePadding}, 3)));
            dateView.setTextColor(view.getContext().getColor(com.zaldatra.projengmenu.R.color.white_alpha));
            dateView.setGravity(8388693);
            dateView.setTextSize(12.0f);
            dateView.setAlpha(0.7f);
            dateView.setTypeface(Fonts.regular);
            int dp10 = UiUtils.dpToPx(10);
            dateView.setPadding(dp10, dp10, dp10, dp10);
            // The date label is attached only when the container exists; otherwise it is created
            // but never shown.
            ViewGroup viewGroup = (FrameLayout) view.findViewById(com.zaldatra.projengmenu.R.id.decor_title_container);
            if (viewGroup != null) {
                viewGroup.addView(dateView);
            }
        }
        // The coroutine is tied to the view lifecycle scope, so it is cancelled when the
        // fragment's view is destroyed.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, new LoadCoroutine(this, null, 14), 3);
    }

    @Override
    public final int getPreferencesResource() {
        BaseBundle arguments = getArguments();
        // Any arguments bundle decides the resource, which lets this class show other XML screens;
        // without arguments it shows settings_main.
        if (arguments != null) {
            return arguments.getInt("preferenceResource");
        }
        return com.zaldatra.projengmenu.R.xml.settings_main;
    }
}
