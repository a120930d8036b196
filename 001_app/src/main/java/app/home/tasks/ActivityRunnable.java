/*
 * Runs one of two actions on a MainActivity, chosen by an int fixed at construction: kind 0 calls
 * toggleRotation, and every other value opens SettingsActivity, so an unexpected kind opens
 * settings rather than failing.
 */
package app.home.tasks;

import com.zaldatra.projengmenu.ui.home.MainActivity;
import com.zaldatra.projengmenu.ui.settings.SettingsActivity;

public final class ActivityRunnable implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public ActivityRunnable(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                mainActivity.toggleRotation();
                return;
            default:
                SettingsActivity.start(mainActivity);
                return;
        }
    }
}
