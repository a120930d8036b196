/*
 * A guided screen built on AboutBackgroundContent. It only stays open while the
 * WallpaperController singleton holds an activity.
 */
package com.zaldatra.projengmenu.ui.guidedActions.activities.about;

import android.os.Bundle;

import core.WallpaperController;

import actions.ActionId;

import guided.GuidedActivity;

import aboutcontent.AboutBackgroundContent;

public final class AboutBackgroundActivity extends GuidedActivity {

    public final static ActionId ACTION_ID = new ActionId(3);

    public AboutBackgroundActivity() {
        super(new AboutBackgroundContent());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // With no wallpaper activity the screen closes at once. finish() does not return early, so
        // super.onCreate still runs, and Android requires every onCreate override to call it.
        if (WallpaperController.INSTANCE.getActivity() == null) {
            finish();
        }

        super.onCreate(savedInstanceState);
    }
}
