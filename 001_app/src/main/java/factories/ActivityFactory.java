package factories;

import android.content.Intent;

import actions.ActionId;

import com.zaldatra.projengmenu.ui.guidedActions.activities.shortcut.GoogleSmartHomeActivity;

/** actions.ActionId under another name, as the settings and shortcut activities read it (kinds 21-29). */
public final class ActivityFactory extends ActionId {

    public ActivityFactory(int kind) {
        super(kind);
    }

    /** A new copy of the Google Smart Home intent (PreferenceDefaultGetter kind 10). */
    public static Intent createSmartHomeIntent() {
        return new Intent((Intent) GoogleSmartHomeActivity.lazyHelper.getValue());
    }
}
