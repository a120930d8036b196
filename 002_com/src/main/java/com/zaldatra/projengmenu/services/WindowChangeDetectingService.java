/*
 * Runs as an accessibility service that watches window changes and remote key presses and reacts
 * to them with device actions. loadSettings reads the preferences and then rebuilds everything
 * that depends on them: the list of home activities, the key bindings in KeyBindings, and the
 * repeating runnables on handler. Window events update the static package and class fields and
 * drive several checks: the parental code, contextual help, leaving an input, redirecting home
 * screens, and the system property and upgrade tasks. Key events and window events both refresh
 * lastInteractionNs, which the idle check reads. onKeyEvent times presses on keyHandler so that
 * single presses, double presses and held keys reach different bindings. The static fields are
 * shared with other classes through instance, which exists from onServiceConnected until
 * onDestroy.
 */
package com.zaldatra.projengmenu.services;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityWindowInfo;
import android.widget.TextView;

import keyevents.ActionRunnable;

import com.zaldatra.projengmenu.PTApplication;
import com.zaldatra.projengmenu.R;
import com.zaldatra.projengmenu.StartUpBootReceiver;
import com.zaldatra.projengmenu.displayProfiles.DisplayProfileManager;
import com.zaldatra.projengmenu.ui.guidedActions.activities.apps.GappsUninstallActivity;
import com.zaldatra.projengmenu.ui.home.MainActivity;
import com.zaldatra.projengmenu.ui.launcherActivities.ParentalControlCheckActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import accessibility.DelayedTask;

import keymaps.KeysA;

import shortcuts.ShortcutTask;

import screen.ScreenTask;

import keyevents.DelayedKeyAction;

import hotkeys.KeysB;

import remote.KeysD;

import utils.AppLog;
import utils.BackgroundTask;
import utils.Buffers;
import utils.Constants;
import utils.FileUtils;
import utils.PackageUtils;
import utils.Shell;

import serviceactions.HomeTask;
import serviceactions.HotkeyAction;
import serviceactions.HotkeyCallback;
import serviceactions.HotkeyHandler;
import serviceactions.KeysC;
import serviceactions.LoadListeners;
import serviceactions.ResetTask;
import serviceactions.StartMode;

import names.InputNames;

import device.DeviceDefaults;

import schedule.TimeUtils;
import monitor.InputState;
import core.KeyBindings;
import core.MessageToaster;

/**
 * The static fields hold settings and the last seen window and input state for other classes; the
 * instance fields hold the handlers, tasks and intents used by the service methods.
 */
public class WindowChangeDetectingService extends AccessibilityService {
    // Default idle timeout in ms (one hour)
    private static final int DEFAULT_IDLE_TIMEOUT = 60 * 60 * 1000;
    // Lead time in ms of the warning shown before the idle action
    private static final int MIN_INTERACTION_TIMEOUT = 60 * 1000;
    /**
     * Set when the CTS property task is started for the store package, so that task runs once per
     * visit.
     */
    public static boolean gplayProp;
    /**
     * Set while the upgrade package is in front; clearing it on the next other window schedules
     * hideOtaCheck.
     */
    public static boolean animationEnded;
    public static boolean enabledFlag = true;
    public static String packageName = "";
    public static String previousPackageName = "";
    public static String className = "";
    public static String previousClassName = "";
    /**
     * System.nanoTime() of the last accessibility or key event; the idle check and the input exit
     * check subtract it from the current nanoTime and divide by 1,000,000 to get milliseconds.
     */
    public static long lastInteractionNs;
    /**
     * Starts at -1 so that the first poll of doubleTapTask sees a change and reports the input,
     * unless the reported id is itself -1.
     */
    public static int lastInputSource = -1;
    public static boolean lastHdr;
    public static String lastCecSourceDevice;
    /**
     * Kept true between showHotkeyHelp and the hide task, so calls made while the help is shown
     * don't show it again.
     */
    public static boolean doubleTapHelpVisible;
    // Apps whose focused texts get translated and shown as messages
    public static final String[] IGNORED_APPS = {
            "com.formovie.launchboard",
            "com.formovie.fmmediaselect",
            "com.fengos.fmexplorer",
            "com.formovie.gsettings",
            "com.formovie.fmsettings",
            "com.fengmi.tvinput",
            "com.fengmi.testsuite",
            "com.fengmi.autofocustest"};
    public static boolean contextuHelp = false;
    public static boolean checkForOTA = true;
    public static boolean runPtt = true;
    public static boolean disableGPlay = true;
    public static boolean userMod = true;
    public static boolean simulateInteraction = false;
    public static boolean internalIdleDetection = false;
    public static int idleTimeout = DEFAULT_IDLE_TIMEOUT;
    public static int idleSelectionAction = 0;
    public static boolean inputExitDetection = false;
    public static boolean overrideHome = false;
    public static boolean restrictLaunchers = false;
    // Subtracted from a key code before its bindings are looked up: 0, a key's own bindings
    public static int keyCodeOffset = 0;
    // Singleton
    public static WindowChangeDetectingService instance = null;
    // Needed when injecting actions for user interaction simulation
    public AccessibilityNodeInfo root;
    /**
     * Home activities found by the last loadSettings; each ActivityInfo is added at most once.
     */
    public final ArrayList<ActivityInfo> rlList = new ArrayList<>();
    public final Intent assistIntent = new Intent(Intent.ACTION_ASSIST);
    public final Intent goHomeIntent = new Intent(PTApplication.getInstance(), MainActivity.class);
    /**
     * The intent that home handling starts; it is the service's own main screen until another
     * field value is assigned.
     */
    public Intent homeIntent = goHomeIntent;
    /**
     * Carries every repeating runnable and delayed task except key timing; the polls re-post
     * themselves, so each is removed before it is posted again.
     */
    public final Handler handler = new Handler();
    /**
     * Reserved for the key timers: onKeyEvent clears everything on it at each key-up, which
     * cancels the pending single-press and hold actions.
     */
    public final Handler keyHandler = new Handler();
    public final ActionRunnable serviceAction = new ActionRunnable(this, 7);
    public final KeysC keyConfig = KeysC.INSTANCE;
    public final ShortcutTask setPropToZero = ShortcutTask.RESET_PROP;
    public final ScreenTask hideOtaCheck = ScreenTask.HIDE_OTA;
    public final ResetTask resetTask = new ResetTask(this, 0);
    public final HomeTask homeTask = new HomeTask(this, 0);
    public final ScreenTask hideDoubleTapHelp = ScreenTask.HIDE_HELP;
    /**
     * Polls the current input every 4 seconds and reacts only when the source id, the HDR state or
     * a non-null device label differs from the last poll.
     */
    public final Runnable doubleTapTask = new Runnable() {
        @Override
        public final void run() {
            int currentInputSource = PTApplication.inputState.getId();
            boolean currentHdr = PTApplication.inputState.isHdr();
            String currentCecSourceDevice = PTApplication.inputState.getLabel();
            if (lastInputSource != currentInputSource || lastHdr != currentHdr || (currentCecSourceDevice != null && !currentCecSourceDevice.equals(lastCecSourceDevice))) {
                String message = "Input: " + InputNames.format(PTApplication.getInstance(), currentInputSource, false);
                // The device label is added only when the previously recorded source is not 0 and
                // a label exists, giving for example "Input: HDMI 2 / player / HDR".
                if (lastInputSource != 0 && !TextUtils.isEmpty(currentCecSourceDevice)) {
                    message += " / " + currentCecSourceDevice;
                }
                message += " / " + (currentHdr ? "HDR" : "SDR");
                MessageToaster toaster = MessageToaster.getInstance();
                TextView inputView = toaster.inputView;
                if (inputView != null) {
                    toaster.inputText = message;
                    inputView.setText(message);
                    toaster.inputView.setVisibility(TextUtils.isEmpty(toaster.inputText) ? View.GONE : View.VISIBLE);
                }
                // A label change alone only updates the text; the display profile is applied only
                // when the source id or the HDR state changed.
                if (lastInputSource != currentInputSource || lastHdr != currentHdr) {
                    DisplayProfileManager.applyProfile(DisplayProfileManager.getProfileById(currentInputSource, currentHdr));
                }
                lastInputSource = currentInputSource;
                lastHdr = currentHdr;
                lastCecSourceDevice = currentCecSourceDevice;
            }
            // Re-posted on every run, whether or not anything changed, until loadSettings or
            // onDestroy removes it.
            handler.postDelayed(this, 4000);
        }
    };
    public final Runnable simulateUserInteraction = new Runnable() {
        @Override
        public final void run() {
            List<AccessibilityWindowInfo> windows = getWindows();
            // When the window list is empty, root becomes null and only a debug line is logged.
            root = windows.size() > 0 ? windows.get(0).getRoot() : null;
            if (root != null) {
                AppLog.debug("*****", "Simulating user interaction");
                root.performAction(AccessibilityNodeInfo.ACTION_COPY);
            } else {
                AppLog.debug("******", "No node to perform user interaction simulation");
            }
            handler.postDelayed(this, 60000);
        }
    };
    /**
     * Runs every 60 seconds while internal idle detection is on: past the timeout it acts, and
     * within the last minute before it, it warns.
     */
    public final Runnable idleTimeoutCheck = new Runnable() {
        @Override
        public final void run() {
            // Idle time in milliseconds since the last event. With the default timeout of
            // 3,600,000 ms, a check at 3,550,000 ms warns, since 3,550,000 + 60,000 exceeds the
            // timeout, and the next check, at about 3,610,000 ms, acts.
            long idleTime = (System.nanoTime() - lastInteractionNs) / 1000000;
            if (idleTime > idleTimeout) {
                // The interaction time is reset first, so the action is not triggered again by the
                // next check.
                lastInteractionNs = System.nanoTime();
                // Action 0 shows the shutdown message; any other action shows the screen-off
                // message, but only on API 28 or higher, and does nothing below that. Both post
                // idleResetTask after 2 seconds.
                if (idleSelectionAction == 0) {
                    MessageToaster.getInstance().show(getString(R.string.service_idle_shutdown), 0);
                    handler.postDelayed(idleResetTask, 2000);
                } else if (Build.VERSION.SDK_INT >= 28) {
                    MessageToaster.getInstance().show(getString(R.string.service_idle_screen_off), 0);
                    handler.postDelayed(idleResetTask, 2000);
                }
            } else if (idleTime + (MIN_INTERACTION_TIMEOUT) > idleTimeout) {
                MessageToaster.getInstance().show(getString(R.string.service_idle_60s), 1);
                // The notification sound is loaded with the usage of a notification event;
                // LoadListeners.DEFAULT is called when loading completes.
                SoundPool soundPool = new SoundPool.Builder()
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                                .build())
                        .build();
                soundPool.setOnLoadCompleteListener(LoadListeners.DEFAULT);
                soundPool.load(PTApplication.getInstance(), R.raw.notification, 1);
            }
            handler.postDelayed(this, 60000);
        }
    };
    /**
     * Run 2 seconds after an idle message to carry out the idle action.
     */
    public final ResetTask idleResetTask = new ResetTask(this, 1);
    /**
     * Posted by loadSettings to run at the next scheduled time.
     */
    public final HomeTask checkSchedule = new HomeTask(this, 1);
    /**
     * Key code mapped to the wall-clock time of its last counted first press, or to 0 after a
     * double press so a third press starts over.
     */
    public HashMap<Integer, Long> pressedKey = new HashMap<>();

    /**
     * Looks up a string resource for a screen text. Parentheses, commas and full-width colons are
     * removed and spaces become underscores in the resource name. A found resource that differs
     * from the cleaned text is returned. Otherwise, text with spaces is translated word by word,
     * and a single word with no differing resource gives "". For example, "Picture mode" tries
     * picture resource "Picture_mode", then "Picture" and "mode" on their own; words without a
     * resource drop out before the final trim.
     */
    public final String translate(String input) {
        if (!TextUtils.isEmpty(input)) {
            String replaced = input.replace("(", "").replace(")", "").replace(",", "").replace("\uff1a", "");
            byte[] data = Buffers.DATA;
            boolean flag = Constants.FLAG;
            String tempRes = "" + replaced;
            // getIdentifier returns 0 when no resource has that name, so the original text is
            // kept.
            int sid = getResources().getIdentifier(tempRes.replace(" ", "_"), "string", getPackageName());
            String output = replaced;
            if (sid > 0) {
                try {
                    output = getString(sid);
                } catch (Exception e) {
                    // Resource translation failed, keep original
                }
            }
            StringBuilder sb = new StringBuilder(output);
            // A resource whose text equals the cleaned input counts as no translation and falls
            // through to the word split.
            if (!TextUtils.isEmpty(sb.toString()) && !replaced.equals(sb.toString())) {
                return sb.toString();
            } else {
                if (replaced.contains(" ")) {
                    StringBuilder sbm = new StringBuilder();
                    String[] splits = replaced.split(" ");
                    for (String msg : splits) {
                        sbm.append(translate(msg));
                        sbm.append(" ");
                    }
                    return sbm.toString().trim();
                } else {
                    String tag = PTApplication.TAG;
                    return "";
                }
            }
        }
        return "";
    }

    /**
     * Reads the preferences into the static settings and then rebuilds the home list, the key
     * bindings, the polls and the schedule. Every runnable is removed before it is posted again,
     * so a repeated call leaves each one pending at most once.
     */
    public final void loadSettings() {

        checkForOTA = PTApplication.preferences.getBoolean("key_show_menu", true);
        runPtt = PTApplication.preferences.getBoolean("key_decrease_input_lag", DeviceDefaults.defaultDecreaseInputLag());
        disableGPlay = PTApplication.preferences.getBoolean("key_auto_fix_gplay", GappsUninstallActivity.isAvailable());
        userMod = PTApplication.preferences.getBoolean("key_bind_mic_btn_to_assistant", GappsUninstallActivity.isAvailable());
        simulateInteraction = PTApplication.preferences.getBoolean("key_simulate_user_activity", false);
        internalIdleDetection = PTApplication.preferences.getBoolean("key_internal_idle_detection", false);
        idleTimeout = PTApplication.preferences.getInt("key_internal_idle_timeout", DEFAULT_IDLE_TIMEOUT);
        idleSelectionAction = PTApplication.preferences.getInt("key_internal_idle_action", 0);
        inputExitDetection = PTApplication.preferences.getBoolean("key_hdmi_input_exit_detection", false);
        overrideHome = PTApplication.preferences.getBoolean("key_launcher_override_home", false);

        // Reset before the home app query, so a reload can also turn the home takeover off.
        restrictLaunchers = false;

        // Get list of enabled home apps
        rlList.clear();
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> homeApps = PTApplication.getInstance().getPackageManager().queryIntentActivities(home, 0);
        for (ResolveInfo ri : homeApps) {
            if (ri.activityInfo != null && !rlList.contains(ri.activityInfo)) {
                rlList.add(ri.activityInfo);
            }
        }

        // Take over the home key when no other launcher is available or home override is enabled
        if ((rlList.size() <= 1 || overrideHome)
                && (rlList.size() == 0 || "com.android.tv.settings".equals(rlList.get(0).packageName) || overrideHome)) {
            // Set when home override is on, when no home app exists, or when the only home app is
            // the TV settings package. For example, a device with one launcher from another
            // package and override off leaves it false.
            restrictLaunchers = true;
        }

        // Register key bindings
        KeyBindings gestures = KeyBindings.getInstance();
        // Cleared first so that reloading does not add the same bindings twice.
        gestures.bindings.clear();
        if (userMod) {
            // The second argument is the binding kind that onKeyEvent looks up and dispatches: 1
            // on key-down, 2 on a single press, 4 on a double press. Kind 3 is used here but is
            // not looked up in this class.
            gestures.add(new KeyBindings.Binding(KeyEvent.KEYCODE_VOICE_ASSIST, 2, KeysB.VOICE_ASSIST, new HotkeyAction(this, 2)));
            gestures.add(new KeyBindings.Binding(KeyEvent.KEYCODE_UNKNOWN, 2, KeysA.UNBOUND, new HotkeyHandler(this, 4)));
        }

        if (runPtt) {
            // A held-menu binding, added only when the input-lag setting is on.
            gestures.add(new KeyBindings.Binding(KeyEvent.KEYCODE_MENU, 3, StartMode.MENU_LONG_PRESS, new HotkeyCallback(this, 4)));
        }

        if (checkForOTA) {
            gestures.add(new KeyBindings.Binding(KeyEvent.KEYCODE_MENU, 4, KeysA.MENU_DOUBLE_PRESS, new HotkeyAction(this, 4)));
            gestures.add(new KeyBindings.Binding(KeyEvent.KEYCODE_DPAD_UP, 2, KeysB.DPAD_UP, new HotkeyHandler(this, 5)));

            gestures.add(new KeyBindings.Binding(KeyEvent.KEYCODE_DPAD_DOWN, 2, KeysA.DPAD_DOWN, new HotkeyAction(this, 0)));
            gestures.add(new KeyBindings.Binding(KeyEvent.KEYCODE_DPAD_LEFT, 2, KeysB.DPAD_LEFT, new HotkeyHandler(this, 0)));
            gestures.add(new KeyBindings.Binding(KeyEvent.KEYCODE_DPAD_RIGHT, 2, KeysD.DPAD_RIGHT, new HotkeyCallback(this, 0)));
            gestures.add(new KeyBindings.Binding(KeyEvent.KEYCODE_DPAD_CENTER, 2, KeysA.DPAD_CENTER, new HotkeyAction(this, 1)));
        }

        if (restrictLaunchers) {
            // The home key is bound only while launchers are restricted, so otherwise it passes to
            // the system.
            gestures.add(new KeyBindings.Binding(KeyEvent.KEYCODE_HOME, 1, KeysB.HOME, new HotkeyHandler(this, 1)));
        }

        gestures.add(new KeyBindings.Binding(KeyEvent.KEYCODE_TV_INPUT_HDMI_1, 2, KeysB.HDMI_1, new HotkeyHandler(this, 2)));
        gestures.add(new KeyBindings.Binding(KeyEvent.KEYCODE_F1, 2, KeysD.F1, new HotkeyCallback(this, 1)));

        gestures.add(new KeyBindings.Binding(KeyEvent.KEYCODE_TV_INPUT_HDMI_2, 2, KeysA.HDMI_2, new HotkeyAction(this, 3)));
        gestures.add(new KeyBindings.Binding(KeyEvent.KEYCODE_F2, 2, KeysB.F2, new HotkeyHandler(this, 3)));
        gestures.add(new KeyBindings.Binding(KeyEvent.KEYCODE_TV_INPUT_HDMI_3, 2, KeysD.HDMI_3, new HotkeyCallback(this, 2)));
        gestures.add(new KeyBindings.Binding(KeyEvent.KEYCODE_F3, 2, StartMode.F3, new HotkeyCallback(this, 3)));

        // Poll the input state
        handler.removeCallbacks(doubleTapTask);
        // Polling starts only when an input state exists and reports a state other than
        // Integer.MIN_VALUE.
        InputState inputState = PTApplication.inputState;
        if (inputState != null && inputState.getState() != Integer.MIN_VALUE) {
            handler.postDelayed(doubleTapTask, 4000);
        }

        // Reset timers
        handler.removeCallbacks(simulateUserInteraction);
        if (simulateInteraction) {
            handler.postDelayed(simulateUserInteraction, 60000);
        }
        handler.removeCallbacks(idleTimeoutCheck);
        if (internalIdleDetection) {
            // The idle clock restarts on each reload, so changing the settings never triggers an
            // idle action at once.
            lastInteractionNs = System.nanoTime();
            handler.postDelayed(idleTimeoutCheck, 60000);
        }

        // Reset schedule
        handler.removeCallbacks(checkSchedule);
        if (PTApplication.preferences.isScheduled()) {
            Calendar currentDate = Calendar.getInstance();
            String scheduleTime = PTApplication.preferences.getScheduleTime();
            Calendar dueDate = TimeUtils.parseTime(scheduleTime);
            // A time that has already passed today moves to tomorrow. For example, at 23:00 a
            // schedule of 06:30 becomes 06:30 the next day, a delay of 27,000,000 ms.
            if (dueDate.before(currentDate)) {
                dueDate.add(Calendar.DATE, 1);
            }
            long delay = dueDate.getTimeInMillis() - currentDate.getTimeInMillis();
            handler.postDelayed(checkSchedule, delay);
        }

    }

    /**
     * Each call cancels the pending hide and posts it again 3 seconds later, so repeated calls
     * keep the help up without showing the message again.
     */
    public final synchronized void showHotkeyHelp() {
        handler.removeCallbacks(hideDoubleTapHelp);
        if (!doubleTapHelpVisible) {
            MessageToaster.getInstance().show(getString(R.string.service_hotkey_help, "◄/►", "\n▲/▼", "\n⦿", "")
                    + getString(R.string.app_name), 0);
        }
        doubleTapHelpVisible = true;
        handler.postDelayed(hideDoubleTapHelp, 3000);
    }

    /**
     * Handles each accessibility event: contextual help on focus, and the window checks on window
     * state changes.
     */
    @Override
    public final void onAccessibilityEvent(AccessibilityEvent event) {
        // the last interaction before this event (leaving an input checks how long the user has been away)
        long previousInteractionNs = lastInteractionNs;
        // Any event counts as interaction for the idle check, so the previous value is kept for
        // the input exit check.
        lastInteractionNs = System.nanoTime();

        // save the root node for using when simulating user interaction
        if (simulateInteraction) {
            // The event source replaces the root node that the interaction simulation last stored.
            root = event.getSource();
        }

        // Only while an app from IGNORED_APPS is in front: the texts of the focused node and its
        // subtree are shown, and handling stops there.
        if (contextuHelp && event.getEventType() == AccessibilityEvent.TYPE_VIEW_FOCUSED) {
            AccessibilityNodeInfo source = event.getSource();
            if (source == null) {
                return;
            }
            ArrayList<String> msgs = new ArrayList<>();
            collectText(source, msgs);
            if (msgs.size() > 0) {
                String txt = TextUtils.join("\n", msgs);
                MessageToaster.getInstance().show(txt, 1);
            }
            return;
        }

        // Window events without a package or class name are ignored and leave the saved names
        // unchanged.
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED &&
                event.getPackageName() != null && event.getClassName() != null) {

            // Save last classname changed
            previousPackageName = packageName;
            previousClassName = className;
            packageName = event.getPackageName().toString();
            className = event.getClassName().toString();
            String tag = PTApplication.TAG;

            // Ask for the parental code when a restricted app comes up
            UUID uuid = UUID.nameUUIDFromBytes(packageName.getBytes());
            // The package name is turned into a name-based UUID, and its most significant 64 bits
            // are the key passed to isRestricted.
            long app = uuid.getMostSignificantBits();
            // The code is asked for only when the package changes, so several windows of the same
            // app prompt once.
            if (TimeUtils.isRestricted(app) && !packageName.equals(previousPackageName)) {
                // Lock app access
                Context context = getApplicationContext();
                Intent myIntent = new Intent(context, ParentalControlCheckActivity.class);
                myIntent.putExtra("fromAccessibility", true);
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(myIntent);
            }

            // Recomputed on each window change, so contextual help stays on only while a listed
            // app is in front.
            contextuHelp = false;
            for (String app2 : IGNORED_APPS) {
                if (packageName.equals(app2)) {
                    contextuHelp = true;
                    break;
                }
            }

            // Leaving an external input
            if (inputExitDetection && !packageName.equals(previousPackageName)) {
                String fromPackage = previousPackageName;
                String fromClass = previousClassName;
                // The window counts as a TV input when the previous package contains "tvinput" or
                // "tvcenter" in any case, or is this app's internal TV activity.
                boolean isTvinput = fromPackage.toLowerCase().contains("tvinput");
                isTvinput = isTvinput || fromPackage.toLowerCase().contains("tvcenter");
                isTvinput = isTvinput || (fromPackage.equals(getPackageName()) && fromClass.equals("com.zaldatra.projengmenu.ui.guidedActions.activities.input.InternalTvActivity"));
                // The power dialog is shown only when more than 20,000 ms passed between the last
                // event before this one and now. A key press 5 seconds earlier gives 5,000 and no
                // dialog.
                if (isTvinput && (System.nanoTime() - previousInteractionNs) / 1000000 > 20000) { // Skip with user interaction
                    // Show the power dialog
                    performGlobalAction(GLOBAL_ACTION_POWER_DIALOG);
                }
            }

            // Move back from intermediate non launcher homes
            if (restrictLaunchers) {
                // The fallback home screen always leads to this app's home.
                if (className.equals("com.android.tv.settings.system.FallbackHome")) {
                    String logTag = PTApplication.TAG;
                    goHome();
                } else if (overrideHome) {
                    boolean exitToHome = false;
                    String name = packageName;
                    String className2 = className;
                    // With override on, a home activity from the queried list sends the user home.
                    // This app and windows without a class name are excluded, and a match on
                    // targetActivity also catches activity aliases.
                    boolean exclude = name.equals(getPackageName()) || TextUtils.isEmpty(className2);
                    if (!exclude) {
                        for (ActivityInfo ai : rlList) {
                            if ((name.equals(ai.packageName) &&
                                    className2.equals(ai.name)) || (className2.equals(ai.targetActivity))) {
                                exitToHome = true;
                                break;
                            }
                        }
                    }
                    if (exitToHome) {
                        String logTag = PTApplication.TAG;
                        goHome();
                    }
                }
            } else {
                String logTag = PTApplication.TAG;
            }

            // Set the CTS property while the Play Store is in front
            if (disableGPlay) {
                // The root task sets the property once when the store package comes to the front;
                // any other package while the flag is set schedules the reset task 2 seconds
                // later.
                if (event.getPackageName().equals("com.android.vending") && !gplayProp) {
                    new CtsPropTask().execute(new Boolean[]{Boolean.TRUE});
                    gplayProp = true;
                } else if (!event.getPackageName().equals("com.android.vending") && gplayProp) {
                    // Reset the property after the Play Store is left
                    handler.postDelayed(setPropToZero, 2000);
                }
            }

            // Run the follow-up task once the upgrade app is left
            if (event.getPackageName().equals("com.xiaomi.mitv.upgrade") && !animationEnded) {
                // Entering the upgrade package only marks it; the hide task is scheduled when a
                // different package comes to the front.
                animationEnded = true;
                return;
            } else if (!event.getPackageName().equals("com.xiaomi.mitv.upgrade") && animationEnded) {
                animationEnded = false;
                handler.postDelayed(hideOtaCheck, 2000);
            }
        }
    }

    @Override
    public final void onInterrupt() {
    }

    /**
     * Times each key. A first key-down records its time and posts a hold action after 300 ms,
     * which the key-up cancels if it comes sooner. A key-up within 300 ms is a single press. A
     * key-down within 400 ms of a recorded press is a double press. For example, with a double
     * binding, a first down at 1000, an up at 1120 and a down at 1250 gives: the up posts the
     * single press for 1400, the second down dispatches the double press and stores 0, and the
     * second up cancels the pending single press.
     */
    @Override
    public final boolean onKeyEvent(KeyEvent event) {
        lastInteractionNs = System.nanoTime();

        // A key with no entry counts from 0, so its time difference is the full clock value and it
        // is never a double press.
        Long lastKeyTime = pressedKey.get(event.getKeyCode());
        if (lastKeyTime == null) {
            lastKeyTime = 0L;
        }
        long timeDiff = System.currentTimeMillis() - lastKeyTime;
        // Only used to know whether the key has a double-press binding.
        KeyBindings.Binding binding = KeyBindings.getInstance().find(event.getKeyCode(), 4);

        // Delay single presses of keys that have a double press binding
        if (event.getAction() == KeyEvent.ACTION_UP) {
            // Every key-up cancels all key timers, including those of other keys.
            keyHandler.removeCallbacksAndMessages(null);
            if (timeDiff < 300) {
                if (binding == null) {
                    KeyBindings.dispatch(event, 2);
                } else {
                    // The single press is delayed to 400 ms after the first down, the end of the
                    // double-press window: 400 - 120 = 280 ms in the example above.
                    keyHandler.postDelayed(new ActionRunnable(event, 8), 400 - timeDiff);
                }
            }
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            // Key-down bindings run on every first key-down, whether or not it turns out to be a
            // double press.
            KeyBindings.dispatch(event, 1);
            if (timeDiff < 400) {
                if (binding != null) {
                    // The time is cleared only when a double binding exists, so a third quick
                    // press counts as a new first press.
                    pressedKey.put(event.getKeyCode(), 0L);
                }
                KeyBindings.dispatch(event, 4);
            } else {
                pressedKey.put(event.getKeyCode(), System.currentTimeMillis());
                keyHandler.postDelayed(new DelayedKeyAction(event, 8), 300);
            }
        }

        // a key with an active key-down or press binding is handled above: the system does not get it
        int shiftedKeyCode = event.getKeyCode() - keyCodeOffset;
        // Bindings are found by the key code minus keyCodeOffset; a found key-down or single-press
        // binding makes the service consume the event.
        KeyBindings.Binding shiftedBinding = KeyBindings.getInstance().find(shiftedKeyCode, 1);
        if (shiftedBinding == null) {
            shiftedBinding = KeyBindings.getInstance().find(shiftedKeyCode, 2);
        }
        if (shiftedBinding != null) {
            return true;
        }

        return super.onKeyEvent(event);
    }

    /**
     * Walks the node tree depth-first and adds the translated text of each node that has one. Each
     * node is recycled after its children, including the node passed in, so the caller must not
     * use it afterwards.
     */
    public final void collectText(AccessibilityNodeInfo node, ArrayList<String> msgs) {
        if (node == null) {
            return;
        }
        String text = node.getText() != null ? node.getText().toString() : null;
        text = translate(text);
        if (!TextUtils.isEmpty(text)) {
            msgs.add(text);
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            collectText(node.getChild(i), msgs);
        }
        node.recycle();
    }

    /**
     * Posts the home task instead of running it inside the event handler.
     */
    public final void goHome() {
        handler.post(homeTask);
    }

    /**
     * Starts the intent as if it came from the home key; it returns false only for a null intent
     * and adds its flags to the caller's intent.
     */
    public final boolean startFromHome(Intent intent) {
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.putExtra("android.intent.extra.FROM_HOME_KEY", true);
        startActivity(intent);
        return true;
    }

    @Override
    public final void onServiceConnected() {
        super.onServiceConnected();
        // Set before loadSettings so that the bindings and tasks created there can reach the
        // service through the static field.
        instance = this;
        // Load saved settings on service connected.
        this.loadSettings();

        // Needed because the assist intent is started from a service context, which has no task of
        // its own.
        assistIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Only shortly after boot
        if (SystemClock.elapsedRealtime() < 60000) {
            // The boot steps run only when the service connects within 60,000 ms of boot, which
            // leaves a later reconnect out.
            boolean started = false;
            // With simulation on and the settings package installed, the home action is sent and
            // the thread pauses one second before the boot steps go on.
            if (simulateInteraction && PackageUtils.isPackageInstalled("com.xiaomi.mitv.settings", false)) {
                performGlobalAction(GLOBAL_ACTION_HOME);
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                }
            }

            // Restore the expected display mode on known devices
            int bootState = StartUpBootReceiver.bootState;
            // Both sysfs values must be non-empty. For the two product codes, the display task
            // runs when either value differs from the pair expected for that product: 1920x1080
            // with 1080p60hz, or 3840x2160 with 2160p60hz.
            String resolution = FileUtils.readFile("/sys/class/video/device_resolution", null);
            String displayMode = FileUtils.readFile("/sys/class/display/mode", null);
            String product = Build.PRODUCT;
            if ((product.equalsIgnoreCase("rainman") || product.equalsIgnoreCase("batman")) && !TextUtils.isEmpty(resolution)
                    && !TextUtils.isEmpty(displayMode)) {
                String productName = product.toLowerCase();
                if (!productName.equals("batman")) {
                    if (productName.equals("rainman") && (!resolution.equalsIgnoreCase("1920x1080") || !displayMode.equalsIgnoreCase("1080p60hz"))) {
                        new StartUpBootReceiver.DisplayModeTask().execute(new Boolean[]{Boolean.TRUE});
                    }
                } else if (!resolution.equalsIgnoreCase("3840x2160") || !displayMode.equalsIgnoreCase("2160p60hz")) {
                    new StartUpBootReceiver.DisplayModeTask().execute(new Boolean[]{Boolean.TRUE});
                }
            }

            // Autostart either an input or an app package
            String autostart = PTApplication.preferences.getString("key_autostart", "0");
            // "0" turns autostart off; a number starts that input, a negative number starts the
            // last used input, and any other text is taken as a package name.
            if (!autostart.equals("0")) {
                try {
                    int input = Integer.parseInt(autostart);
                    started = StartUpBootReceiver.startInput(this,
                            input < 0 ? PTApplication.preferences.getInt("key_last_used_input", 0) : input);
                } catch (NumberFormatException e) {
                    // The leanback launch intent is tried first and the regular launch intent
                    // second; a package with neither starts nothing.
                    Intent launchIntent = getPackageManager().getLeanbackLaunchIntentForPackage(autostart);
                    if (launchIntent == null) {
                        launchIntent = getPackageManager().getLaunchIntentForPackage(autostart);
                    }
                    if (launchIntent != null) {
                        try {
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(launchIntent);
                            started = true;
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }
            // When nothing was autostarted and launchers are restricted, the service's own home is
            // shown instead.
            if (!started && restrictLaunchers) {
                goHome();
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Cleared first so that other classes stop reaching the service while it is torn down.
        instance = null;
        // the polls and timers post themselves again: they end with the service
        handler.removeCallbacksAndMessages(null);
        keyHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Runs "setprop sys.cts.running" as root with 1 for TRUE or 0 for FALSE, then shows the
     * outcome as a message.
     */
    public static final class CtsPropTask extends BackgroundTask {

        public CtsPropTask() {
            super(false);
        }

        @Override
        public final Object doInBackground(Object[] params) {
            Boolean[] values = (Boolean[]) params;
            // The result is 1 after a successful set, -1 after a successful clear and 0 when the
            // root command fails.
            return Shell.runRootCommand("setprop sys.cts.running " + (values[0].booleanValue() ? 1 : 0), true)
                    ? Integer.valueOf(values[0].booleanValue() ? 1 : -1) : Integer.valueOf(0);
        }

        @Override
        public final void onPostExecute(Object result) {
            // Both 1 and -1 show the success text, and 0 shows the error text.
            int value = (Integer) result;
            String msg = getString(value != -1 && value != 1 ? R.string.ptt_process_error
                    : R.string.ptt_process_success);
            if (!TextUtils.isEmpty(msg)) {
                MessageToaster.getInstance().show(msg, 1);
            }
        }

    }

    /**
     * Looks for a download address in the log and saves it: the first parameter is the log tag and
     * the second is the text to search for.
     */
    public static final class OtaUrlTask extends BackgroundTask {

        public OtaUrlTask() {
            super(false);
        }

        @Override
        public final Object doInBackground(Object[] params) {
            // The output file is emptied first, so text from an earlier run can't be read as a new
            // result.
            String[] values = (String[]) params;
            // initial settings
            String APPLOG = values[0], SEARCHEDTEXT = values[1], DESTFILEPATH = Constants.getTempDir(2) + "tmp.txt";

            // dump the matching log lines into the file
            FileUtils.writeFile(DESTFILEPATH, "");
            // One root script dumps the tagged log lines, filters them through grep into the file,
            // and makes the file readable with chmod 777.
            String shell = "logcat -vtime -d -s [APPLOG]:V | grep [SEARCHEDTEXT] > [DESTFILEPATH]".replace("[APPLOG]", APPLOG).replace("[SEARCHEDTEXT]", SEARCHEDTEXT).replace("[DESTFILEPATH]", DESTFILEPATH) + "\n" +
                    "chmod [MOD] [FILEPATH]".replace("[MOD]", "777").replace("[FILEPATH]", DESTFILEPATH);

            // stop if failed.
            if (!Shell.runRootCommand(shell + "\n", true)) {
                AppLog.log(6, "RootUtils", "Error getting logs.");
                return 0;
            }

            // read the log values
            String logResult = null;
            if (new File(DESTFILEPATH).exists()) {
                logResult = FileUtils.readFile(DESTFILEPATH, null);
            }

            // ota url info discovered.
            if (!TextUtils.isEmpty(logResult)) { // get ota url from logs.
                // Because "." does not match a line break, the greedy match runs from the first
                // "http" to the last "zip" on the same line.
                Pattern filePattern = Pattern.compile("http.*zip");
                Matcher rh = filePattern.matcher(logResult);
                if (rh.find()) {
                    String url = logResult.substring(rh.start(), rh.end());
                    AppLog.debug("***", "Found OTA url : " + url);
                    Constants.saveOtaUrl("OTA", "OTA", url);
                }
            }
            // 0 is returned whether or not an address was found; only the saved value tells the
            // two cases apart.
            return 0;
        }

        @Override
        public final void onPostExecute(Object result) {
            Integer value = (Integer) result;
        }

    }
}
