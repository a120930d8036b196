package app.home.tasks;

import app.nav.Navigator;

import com.zaldatra.projengmenu.ui.home.MainActivity;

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
                ScreenMode companion = MainActivity.Companion;
                mainActivity.toggleRotation();
                return;
            default:
                ScreenMode companion2 = MainActivity.Companion;
                Navigator.open(mainActivity, 0, 6);
                return;
        }
    }
}
