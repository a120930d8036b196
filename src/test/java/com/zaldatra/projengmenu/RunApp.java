package com.zaldatra.projengmenu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.NotificationListenerService;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.WindowManagerGlobal;
import android.widget.Checkable;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The start: does the host's part (like `am start` and `input keyevent` on a device) under Robolectric, then prints
 *  the screen. Not a *Test: plain `mvn test` skips it.
 *  mvn -q test-compile exec:java [-Drun.activity=CLASS[,CLASS...] [-Drun.extras=name[:s]=value,...]] [-Drun.apps=pkg/Label,...] [-Drun.keys=DPAD_DOWN,ENTER,...]
 *  [-Drun.prefs=key=value,...] [-Drun.notifications=package:Title:Text,...] [-Drun.battery=LEVEL[:charging]] [-Drun.broadcast=ACTION[:package]] [-Drun.service=CLASS (an accessibility service: created and connected; the keys go to it)] */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(RunApp.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // frames come on the clock, one each 15 ms, as on a device (by default Robolectric draws a frame as soon as one
        // is asked for and moves the clock on: a view that animates without end, as a focused row's marquee, never
        // lets the looper go idle)
        ShadowChoreographer.setPaused(true);
        // as on a device, starting an activity that nothing resolves fails (ActivityNotFoundException)
        shadowOf(app).checkActivities(true);
        String apps = System.getProperty("run.apps", ""), broadcast = System.getProperty("run.broadcast", "");
        installApps(app, heldBack(apps, broadcast, false));
        // settings written before the start, as `adb shell` could edit the app's preferences (text values: AppSettings
        // reads each as its item's type)
        SharedPreferences store = app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
        for (String setting : System.getProperty("run.prefs", "").split(",")) {
            int eq = setting.indexOf('=');
            if (eq > 0) store.edit().putString(setting.substring(0, eq), setting.substring(eq + 1)).commit();
        }
        String name = System.getProperty("run.activity", ""), service = System.getProperty("run.service", "");
        notify(app, System.getProperty("run.notifications", ""));
        String battery = System.getProperty("run.battery", "");
        if (!battery.isEmpty()) { // the system's sticky battery state: "level" or "level:charging"
            app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_SCALE, 100)
                    .putExtra(BatteryManager.EXTRA_LEVEL, Integer.parseInt(battery.split(":")[0]))
                    .putExtra(BatteryManager.EXTRA_STATUS, battery.endsWith(":charging") ? BatteryManager.BATTERY_STATUS_CHARGING : BatteryManager.BATTERY_STATUS_DISCHARGING));
        }
        Object svc = service.isEmpty() ? null : Robolectric.buildService((Class<? extends Service>) Class.forName(service)).create().get();
        if (svc != null) {
            svc.getClass().getMethod("onServiceConnected").invoke(svc);
            idle();
            System.out.println("== connected " + service);
        }
        if (name.isEmpty() && svc != null) {
            broadcast(app, broadcast, apps);
            keys(svc, null);
            printResults(app);
            return;
        }
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> ri = app.getPackageManager().queryIntentActivities(main, 0);
            if (ri.isEmpty()) {
                System.out.println("== no launcher activity in the manifest (application " + app.getClass().getName() + ")");
                return;
            }
            name = ri.get(0).activityInfo.name;
        }
        Activity a = null;
        for (String each : name.split(",")) { // one after the other, as `am start` would: the keys go to the last
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(each);
            a = started(Robolectric.buildActivity(cls, extras(new Intent())).setup()).get();
            idle();
            System.out.println("== started " + each + " in " + a.getApplication().getClass().getName());
            follow(app);
        }
        broadcast(app, broadcast, apps); // once the activities are up
        follow(app);
        keys(svc, a);
        for (View w : WindowManagerGlobal.getInstance().getWindowViews()) dump(w, ""); // the activity, then any dialog on it
        printResults(app);
    }

    /** The keys of run.keys, pressed and released: to the service when there is one, else to the activity. */
    static void keys(Object svc, Activity a) throws Exception {
        for (String key : System.getProperty("run.keys", "").split(",")) {
            if (key.isEmpty()) continue;
            int code = KeyEvent.keyCodeFromString("KEYCODE_" + key);
            long now = SystemClock.uptimeMillis();
            if (svc != null) {
                for (KeyEvent e : new KeyEvent[]{new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0), new KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0)}) {
                    svc.getClass().getMethod("onKeyEvent", KeyEvent.class).invoke(svc, e);
                }
                idle();
                System.out.println("== key " + key);
                continue;
            }
            // into the window on top (a dialog when one shows) through its ViewRootImpl, so unhandled keys move the focus
            List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
            ViewRootImpl top = windows.get(windows.size() - 1).getViewRootImpl();
            top.windowFocusChanged(true);
            top.dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
            top.dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0));
            idle();
            System.out.println("== key " + key);
            follow(a.getApplication());
        }
    }

    /** The extras of run.extras ("name=value,...": a number as an int, else text; "name:s=value" text always), as
     *  `am start --ei/--es` gives them. */
    static Intent extras(Intent intent) {
        for (String extra : System.getProperty("run.extras", "").split(",")) {
            int eq = extra.indexOf('=');
            if (eq <= 0) continue;
            String name = extra.substring(0, eq), value = extra.substring(eq + 1);
            if (name.endsWith(":s")) intent.putExtra(name.substring(0, name.length() - 2), value);
            else if (value.matches("-?\\d+")) intent.putExtra(name, Integer.parseInt(value));
            else intent.putExtra(name, value);
        }
        return intent;
    }

    static final List<ActivityController<? extends Activity>> activities = new ArrayList<>();

    static ActivityController<? extends Activity> started(ActivityController<? extends Activity> controller) {
        activities.add(controller);
        return controller;
    }

    /** As on a device, an activity that finished goes away, and an activity of the app that the app started comes up on
     *  top (and gets the next keys), unless it is a singleTask one that runs. */
    static void follow(Application app) throws Exception {
        for (ActivityController<? extends Activity> c : activities) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) c.pause().stop().destroy();
        }
        for (int i = 0; i < 5; i++) {
            Intent next = shadowOf(app).peekNextStartedActivity();
            if (next == null || next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) return;
            shadowOf(app).getNextStartedActivity();
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            ActivityController<? extends Activity> running = null;
            for (ActivityController<? extends Activity> c : activities) {
                if (c.get().getClass() == cls && !c.get().isFinishing()) running = c;
            }
            // a singleTask activity that runs already gets the intent (onNewIntent) instead, as on a device
            if (running != null && app.getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                running.newIntent(next);
                idle();
                System.out.println("== the app's intent went to the running " + cls.getName());
                continue;
            }
            started(Robolectric.buildActivity(cls, next).setup());
            idle();
            System.out.println("== started by the app: " + cls.getName());
        }
    }

    static void printResults(Application app) {
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            System.out.println("== activity started: " + (i.getComponent() != null ? i.getComponent().getClassName() : i.getAction())
                    + (i.getData() != null ? " " + i.getData() : ""));
        }
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            System.out.println("== broadcast sent: " + i.getAction());
        }
        System.out.println("== last toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** Connects the app's notification listener (its manifest's) and posts the notifications ("package:Title:Text,...") to
     *  it, as the system does. */
    static void notify(Application app, String notifications) throws Exception {
        if (notifications.isEmpty()) return;
        Intent bind = new Intent(NotificationListenerService.SERVICE_INTERFACE).setPackage(app.getPackageName());
        String name = app.getPackageManager().queryIntentServices(bind, 0).get(0).serviceInfo.name;
        @SuppressWarnings("unchecked")
        NotificationListenerService listener = Robolectric.buildService((Class<? extends NotificationListenerService>) Class.forName(name)).create().get();
        listener.onListenerConnected();
        int id = 0;
        for (String spec : notifications.split(",")) {
            String[] part = spec.split(":", 3);
            Notification n = new Notification.Builder(app, "run").setContentTitle(part[1]).setContentText(part.length > 2 ? part[2] : null).build();
            String key = shadowOf(listener).addActiveNotification(part[0], ++id, n);
            listener.onNotificationPosted(listener.getActiveNotifications(new String[] {key})[0]);
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== notifications posted to " + name + ": " + notifications);
    }

    /** The broadcast of run.broadcast ("ACTION[:package]"), as the system sends it: the host's package manager changes
     *  first when a package is removed (it leaves) or added (the package of run.apps held back until now). */
    static void broadcast(Application app, String broadcast, String apps) throws InterruptedException {
        if (broadcast.isEmpty()) return;
        String[] b = broadcast.split(":");
        if (b.length > 1 && (b[0].equals(Intent.ACTION_PACKAGE_REMOVED) || b[0].equals(Intent.ACTION_PACKAGE_FULLY_REMOVED))) {
            shadowOf(app.getPackageManager()).deletePackage(b[1]);
        }
        installApps(app, heldBack(apps, broadcast, true));
        broadcast(app, b.length > 1 ? new Intent(b[0], Uri.fromParts("package", b[1], null)) : new Intent(b[0]));
        idle();
        System.out.println("== broadcast " + broadcast);
    }

    /** The apps of run.apps that a PACKAGE_ADDED broadcast adds (held back until it is sent), or the others. */
    static String heldBack(String apps, String broadcast, boolean held) {
        String added = broadcast.startsWith(Intent.ACTION_PACKAGE_ADDED + ":") ? broadcast.split(":")[1] : null;
        return Arrays.stream(apps.split(",")).filter(spec -> spec.split("/")[0].equals(added) == held).collect(Collectors.joining(","));
    }

    /** Sends the broadcast as the system does to the app: to each receiver of its manifest that takes it. */
    public static void broadcast(Application app, Intent intent) {
        for (ResolveInfo r : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            app.sendBroadcast(new Intent(intent).setClassName(app, r.activityInfo.name));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Installs launchable apps ("package/Label[/Activity[/action[/scheme[/MIME type]]]],...") into the host's package
     *  manager: the activity (default package.MainActivity, ".Name" = package.Name) is the launcher one and also handles
     *  the action. */
    public static void installApps(Application app, String apps) {
        for (String spec : apps.split(",")) {
            if (spec.isEmpty()) continue;
            String[] part = spec.split("/", 6);
            String pkg = part[0], label = part.length > 1 ? part[1] : pkg;
            String activity = part.length > 2 ? (part[2].startsWith(".") ? pkg + part[2] : part[2]) : pkg + ".MainActivity";
            PackageInfo pi = new PackageInfo();
            pi.packageName = pkg;
            pi.applicationInfo = new ApplicationInfo();
            pi.applicationInfo.packageName = pkg;
            pi.applicationInfo.nonLocalizedLabel = label;
            pi.applicationInfo.enabled = true;
            PackageManager pm = app.getPackageManager();
            shadowOf(pm).installPackage(pi);
            // the activity goes in through addActivityIfNotPresent: only so does it get a place for intent filters
            ComponentName cn = new ComponentName(pkg, activity);
            ActivityInfo ai = shadowOf(pm).addActivityIfNotPresent(cn);
            ai.nonLocalizedLabel = label;
            ai.exported = true;
            IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
            f.addCategory(Intent.CATEGORY_LAUNCHER);
            f.addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER);
            shadowOf(pm).addIntentFilterForActivity(cn, f);
            if (part.length > 3) {
                IntentFilter action = part.length > 5 ? IntentFilter.create(part[3], part[5]) : new IntentFilter(part[3]);
                action.addCategory(Intent.CATEGORY_DEFAULT);
                if (part.length > 4) action.addDataScheme(part[4]);
                shadowOf(pm).addIntentFilterForActivity(cn, action);
            }
        }
    }

    static void idle() throws InterruptedException {
        // the window manager shows the windows (Robolectric leaves them "not app-visible": no drawable would show or
        // animate), then a second passes, a frame each 15 ms: animations (the home's move from its headers to its
        // rows) end, and background work posts back
        for (ViewRootImpl root : (List<ViewRootImpl>) ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mRoots")) root.dispatchAppVisibility(true);
        for (int i = 0; i < 4; i++) {
            for (int frame = 0; frame < 17; frame++) shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
            Thread.sleep(70);
        }
    }

    static void dump(View v, String indent) {
        String id = v.getId() > 0 ? " #" + name(v) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text
                + (v instanceof Checkable ? (((Checkable) v).isChecked() ? " (on)" : " (off)") : "")
                + (v.getVisibility() == View.VISIBLE ? "" : v.getVisibility() == View.GONE ? " (gone)" : " (hidden)")
                + (v.isFocused() ? " (focused)" : ""));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    static String name(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return Integer.toString(v.getId());
        }
    }
}
