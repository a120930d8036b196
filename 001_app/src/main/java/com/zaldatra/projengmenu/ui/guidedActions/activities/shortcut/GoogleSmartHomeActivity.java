/*
 * Launches a smart-home screen in a fresh task, using an intent from
 * ActivityFactory.createSmartHomeIntent; if building or starting that intent throws, a toast is
 * shown instead.
 */
package com.zaldatra.projengmenu.ui.guidedActions.activities.shortcut;

import factories.ActivityFactory;

import android.content.Intent;

import com.zaldatra.projengmenu.R;

import app.home.tv.PreferenceDefaultGetter;
import utils.Toaster;

import kotlin.Lazy;
import kotlin.LazyKt;

import launchers.BaseActivity;

public final class GoogleSmartHomeActivity extends BaseActivity {

    public static final ActivityFactory factory = new ActivityFactory(29);

    public static final Lazy lazyHelper = LazyKt.lazy(new PreferenceDefaultGetter(10));

    public static final Class activityClass = GoogleSmartHomeActivity.class;

    @Override
    public final boolean launch() {
        try {
            Intent intent = ActivityFactory.createSmartHomeIntent();
            // 268468224 is FLAG_ACTIVITY_NEW_TASK combined with FLAG_ACTIVITY_CLEAR_TASK, and
            // setFlags replaces any flags the factory already put on the intent.
            intent.setFlags(268468224);
            startActivity(intent);
            return true;
        } catch (Exception e) {
            String string = getString(R.string.ui_not_launchable, "it");
            Toaster.showToast(string, 1);
            return true;
        }
    }

}
