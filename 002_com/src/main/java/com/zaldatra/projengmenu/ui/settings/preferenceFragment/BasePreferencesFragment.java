/*
 * Base class for leanback settings screens. Each subclass supplies a preference XML resource and
 * may override the title icon, the default icon width and the title colour. Once the view exists,
 * the title text and icon are tinted with the title colour and the icon is scaled to a 30 dp
 * height. A back-pressed callback is active only while a view exists and the parent back stack has
 * entries. The list grid gets a key-intercept listener.
 */
package com.zaldatra.projengmenu.ui.settings.preferenceFragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import app.home.tv.AppSettings;

import unnamed.BackPressedCallback;
import unnamed.ListenerAdapter;
import unnamed.TvPreferenceFragment;
import unnamed.UiUtils;

public abstract class BasePreferencesFragment extends TvPreferenceFragment {

    public TextView titleTextView;

    /**
     * Built with this fragment; it is enabled only while a view exists on a non-empty back stack.
     */
    public final BackPressedCallback backPressedCallback = new BackPressedCallback(0, this);

    public abstract int getPreferencesResource();

    public Drawable getTitleIcon() {
        return null;
    }

    /**
     * Needs titleTextView to be set, and onViewCreated sets it only when decor_title exists. A
     * title colour of zero leaves the drawable untinted.
     */
    public final void setTitleIcon(Drawable iconDrawable) {
        if (getTitleColor() != 0) {
            iconDrawable.setTint(getTitleColor());
        }
        // The height is fixed at 30 dp and the width keeps the drawable's aspect ratio: an
        // intrinsic 64x32 icon is given a width twice its height, with integer division
        // truncating. A drawable with zero or negative intrinsic height uses getDefaultIconWidth
        // in dp instead.
        int iconHeight = UiUtils.dpToPx(30);
        int iconWidth = UiUtils.dpToPx(getDefaultIconWidth());
        if (iconDrawable.getIntrinsicHeight() > 0) {
            iconWidth = (iconDrawable.getIntrinsicWidth() * iconHeight) / iconDrawable.getIntrinsicHeight();
        }
        iconDrawable.setBounds(0, 0, iconWidth, iconHeight);
        TextView textView = this.titleTextView;
        textView.setCompoundDrawablePadding(UiUtils.dpToPx(10));
        textView.setCompoundDrawables(iconDrawable, (Drawable) null, (Drawable) null, (Drawable) null);
    }

    /**
     * Zero is the no-tint value that both tint checks test for; subclasses return it to keep the
     * original colours.
     */
    public int getTitleColor() {
        return UiUtils.toColor(AppSettings.accentColor.get());
    }

    public int getDefaultIconWidth() {
        return 30;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // titleTextView is assigned only here, and only when the layout has decor_title.
        TextView textView = (TextView) view.findViewById(com.zaldatra.projengmenu.R.id.decor_title);
        if (textView != null) {
            this.titleTextView = textView;
            if (getTitleColor() != 0) {
                textView.setTextColor(getTitleColor());
            }
        }
        Drawable titleIcon = getTitleIcon();
        if (titleIcon != null) {
            setTitleIcon(titleIcon);
        }
        // The callback is registered only when this screen sits above another entry in the
        // parent's back stack.
        if (getParentFragmentManager().getBackStackEntryCount() > 0) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                // bound to this view: removed when it goes, added again (and on again) with a new one
                this.backPressedCallback.setEnabled(true);
                activity.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), this.backPressedCallback);
                return;
            }
            return;
        }
        return;
    }

    public final void setScreenTitle(String title) {
        getPreferenceScreen().setTitle(title);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // A null rootKey adds the whole resource to the screen; otherwise the nested screen with
        // that key becomes the root.
        int resourceId = getPreferencesResource();
        if (rootKey == null) {
            addPreferencesFromResource(resourceId);
            return;
        }
        setPreferencesFromResource(resourceId, rootKey);
    }

    @Override
    public final RecyclerView onCreateRecyclerView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The parent must build a VerticalGridView here, or the cast throws ClassCastException.
        RecyclerView createRecyclerView = super.onCreateRecyclerView(inflater, container, bundle);
        BaseGridView recyclerView = (VerticalGridView) createRecyclerView;
        recyclerView.setOnKeyInterceptListener(new ListenerAdapter(0, this, recyclerView));
        return createRecyclerView;
    }

    @Override
    public final void onDestroyView() {
        // Disabled first; a later onViewCreated enables it again for the new view.
        this.backPressedCallback.setEnabled(false);
        super.onDestroyView();
    }
}
