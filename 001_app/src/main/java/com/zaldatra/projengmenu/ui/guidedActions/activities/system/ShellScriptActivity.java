/*
 * Abstract base for guided screens tied to a named script and a list of entries: subclasses supply
 * title, summary, icon, script name and entries, and pass their presenter up to GuidedActivity.
 */
package com.zaldatra.projengmenu.ui.guidedActions.activities.system;

import java.util.ArrayList;

import app.home.tv.PreferenceDefaultGetter;

import kotlin.Lazy;
import kotlin.LazyKt;

import guided.GuidedActivity;
import guided.GuidedPresenter;

public abstract class ShellScriptActivity extends GuidedActivity {

    public abstract String getHeaderTitle();

    public abstract String getSummary();

    public abstract int getIconRes();

    public abstract String getScriptName();

    public abstract ArrayList getEntries();

    /**
     * Static, so one lazily built value is shared by every subclass.
     */
    public static final Lazy lazyScriptHelper = LazyKt.lazy(new PreferenceDefaultGetter(11));

    public ShellScriptActivity(GuidedPresenter presenter) {
        super(presenter);
    }

}
