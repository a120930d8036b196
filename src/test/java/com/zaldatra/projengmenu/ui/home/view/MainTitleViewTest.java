package com.zaldatra.projengmenu.ui.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;

import com.zaldatra.projengmenu.R;
import com.zaldatra.projengmenu.ui.home.MainActivity;
import com.zaldatra.projengmenu.ui.launcherActivities.NotificationsSidePanelActivity;
import com.zaldatra.projengmenu.ui.settings.SettingsActivity;

import java.time.Duration;

import wallpaper.Wallpaper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainTitleViewTest {
    @Test
    public void homeTitleShowsClockOpensSettingsAndFollowsBattery() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendStickyBroadcast(battery(42));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        controller.get().setTheme(R.style.AppTheme_Home);
        MainActivity home = controller.setup().get();
        // the title the browse fragment inflates from the home theme, observing the lifecycle as MainFragment does
        TypedValue layout = new TypedValue();
        home.getTheme().resolveAttribute(R.attr.browseTitleViewLayout, layout, true);
        MainTitleView title = (MainTitleView) home.getLayoutInflater().inflate(layout.resourceId, null);
        home.setContentView(title);
        home.getLifecycle().addObserver(title);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, title.clockView.getVisibility());
        assertTrue(title.clockView.isShown());
        assertEquals("42%", title.batteryText.getText().toString());
        assertEquals(View.VISIBLE, title.batteryText.getVisibility());
        assertEquals(title.batteryText, title.focusSearch(title.settingsIcon, View.FOCUS_RIGHT));
        // a wallpaper with a link shows the provider icon, one without hides it, the first one again shows it
        title.onResult(new Wallpaper("intent:#Intent;package=org.videolan.vlc;end"));
        title.onResult(new Wallpaper(null));
        title.onResult(new Wallpaper("intent:#Intent;package=org.videolan.vlc;end"));
        assertEquals(View.VISIBLE, title.wallpaperView.getVisibility());

        app.sendStickyBroadcast(battery(80));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals("80%", title.batteryText.getText().toString());

        while (shadowOf(app).getNextStartedActivity() != null) { }
        title.settingsIcon.performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        title.appLabel.performClick(); // the notifications icon
        assertEquals(NotificationsSidePanelActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private static Intent battery(int level) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100);
    }
}
