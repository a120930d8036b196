package com.zaldatra.projengmenu.ui.settings.preferenceFragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.BackDispatcherOwner;
import unnamed.BackPressedCallback;
import unnamed.BaseLazyInit;
import unnamed.Channel;
import unnamed.Coroutines;
import unnamed.Diagnostics;
import unnamed.DimensUtils;
import unnamed.ErrorLog;
import unnamed.HostActivity;
import unnamed.InterceptableGridView;
import unnamed.LaunchScope;
import unnamed.LazyValue;
import unnamed.LifecycleActivity;
import unnamed.LifecycleUtils;
import unnamed.ListenerAdapter;
import unnamed.LoadCoroutine;
import unnamed.MainContexts;
import unnamed.PreferenceScreenManager;
import unnamed.Settings;
import unnamed.Strings;
import unnamed.TvPreferenceFragment;

public abstract class BasePreferencesFragment extends TvPreferenceFragment {

    public TextView titleTextView;

    public final LazyValue channelLazy = new LazyValue(new BaseLazyInit(this, 0));
    public final LazyValue secondaryLazy = new LazyValue(new BaseLazyInit(this, 1));

    public final Channel getChannel() {
        return (Channel) channelLazy.getValue();
    }

    public final BackPressedCallback backPressedCallback = new BackPressedCallback(0, this);

    public abstract int getPreferencesResource();

    public Drawable getTitleIcon() {
        return null;
    }

    public final void setTitleIcon(Drawable iconDrawable) {
        if (getTitleColor() != 0) {
            iconDrawable.setTint(getTitleColor());
        }
        int iconHeight = DimensUtils.dp(30);
        int iconWidth = DimensUtils.dp(getDefaultIconWidth());
        if (iconDrawable.getIntrinsicHeight() > 0) {
            iconWidth = (iconDrawable.getIntrinsicWidth() * iconHeight) / iconDrawable.getIntrinsicHeight();
        }
        iconDrawable.setBounds(0, 0, iconWidth, iconHeight);
        TextView textView = this.titleTextView;
        textView.setCompoundDrawablePadding(DimensUtils.dp(10));
        textView.setCompoundDrawables(iconDrawable, (Drawable) null, (Drawable) null, (Drawable) null);
    }

    public int getTitleColor() {
        return DimensUtils.toColor(((Number) Settings.accentColor.get()).intValue());
    }

    public int getDefaultIconWidth() {
        return 30;
    }

    @Override
    public void L(View view, Bundle savedInstanceState) {
        super.L(view, savedInstanceState);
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
        if (m().G() > 0) {
            HostActivity activity = i();
            if (!(activity instanceof LifecycleActivity)) {
                activity = null;
            }
            if (activity != null) {
                BackDispatcherOwner owner = (LifecycleActivity) activity;
                owner.j().a(owner, this.backPressedCallback);
                return;
            }
            return;
        }
        return;
    }

    public final void setScreenTitle(String title) {
        Y().D(title);
    }

    @Override
    public void Z(String rootKey, Bundle savedInstanceState) {
        int resourceId = getPreferencesResource();
        PreferenceScreenManager preferenceManager = this.s0;
        if (preferenceManager != null) {
            if (rootKey == null) {
                c0(preferenceManager.e(Q(), resourceId, (PreferenceScreen) this.s0.g));
                return;
            }
            PreferenceScreen screen = preferenceManager.e(Q(), resourceId, (PreferenceScreen) null);
            Preference root = screen;
            if (rootKey != null) {
                root = screen.J(rootKey);
                if (!(root instanceof PreferenceScreen)) {
                    ErrorLog.error(Strings.concat("Preference object with key ", rootKey, " is not a PreferenceScreen"));
                    return;
                }
            }
            c0((PreferenceScreen) root);
            return;
        }
        Diagnostics.warn("This should be called after super.onCreate.");
    }

    @Override
    public final RecyclerView a0(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        RecyclerView createRecyclerView = super.a0(inflater, container, bundle);
        InterceptableGridView recyclerView = (VerticalGridView) createRecyclerView;
        recyclerView.setOnKeyInterceptListener(new ListenerAdapter(0, this, recyclerView));
        return createRecyclerView;
    }

    // Flat index of the first matching preference, counting direct group children too; -1 if none.
    public final int findPreferenceIndex() {
        int index = 0;
        int prefScreenCount = Y().L();
        for (int i = 0; i < prefScreenCount; i++) {
            Preference p = Y().K(i);
            if (p.j()) {
                return index;
            }
            index++;
            if (p instanceof PreferenceGroup) {
                PreferenceGroup pg = (PreferenceGroup) p;
                int prefGroupPrefCount = pg.L();
                for (int j = 0; j < prefGroupPrefCount; j++) {
                    Preference p2 = pg.K(j);
                    if (p2.j()) {
                        return index;
                    }
                    index++;
                }
                continue;
            }
        }
        return -1;
    }

    public final void refreshAsync() {
        LaunchScope scope = LifecycleUtils.scopeOf(this);
        Coroutines.launch(scope, MainContexts.main, new LoadCoroutine(this, null, 2), 2);
    }

    @Override
    public final void D() {
        this.backPressedCallback.e(false);
        super.D();
    }
}
