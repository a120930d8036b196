/*
 * Runs as an accessibility service that watches window changes and key presses and turns them into
 * app actions. Once the system connects it, applySettings copies stored settings into static
 * fields, updates the service info, finds the installed home activities, and rebuilds the
 * key-to-action bindings in ActionRouter. It also reschedules the timed tasks on the main-thread
 * handler. Key presses go first to ActionRouter and then to a parental-control block.
 * Window-change events are passed to coroutine jobs as ActivityKey values, and focus events can
 * start a text scan of the focused node tree. onDestroy clears the handler and cancels the service
 * scope.
 */
package com.zaldatra.projengmenu.services;

import providers.CardProvider;

import billing.BillingState;

import home.ActionBinding;
import home.ActionRouter;
import home.ActionScope;
import app.home.tv.AppSettings;
import app.home.tv.TvSource;
import app.home.tv.TvInputHelper;

import app.reflect.AppUtils;

import runnables.SimpleTask;

import coroutines.CoroutineLauncher;

import crash.CrashReporter;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import utils.Toaster;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Toast;

import com.zaldatra.projengmenu.PTApplication;
import com.zaldatra.projengmenu.ui.launcherActivities.ParentalControlCheckActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import accessibility.ActivityChangeJob;
import accessibility.ActivityKey;
import accessibility.ConnectJob;
import accessibility.DelayedTask;
import com.zaldatra.projengmenu.displayProfiles.DisplayProfileManager;
import picture.control.TvControlBase;
import accessibility.KeyFilterJob;
import accessibility.ServiceCallback;
import accessibility.ServiceRunnable;
import accessibility.SourceScanJob;
import accessibility.StartupCheckJob;

import kotlin.Lazy;
import kotlin.LazyKt;

import scheduling.RequestLookup;

import prefs.HomeAction;
import prefs.PowerState;

public final class ProjectivyAccessibilityService extends AccessibilityService {
    /**
     * Set in onServiceConnected and cleared in onDestroy, so it is non-null only while the system
     * has the service connected.
     */
    public static ProjectivyAccessibilityService instance;
    public static boolean serviceFlag;
    public static boolean startupFlag;
    public static boolean enabledByDefault = true;
    /**
     * A System.nanoTime() reading, not wall-clock time. It is refreshed on every key event and
     * window-change event, and by applySettings when the periodic check is turned on.
     */
    public static long lastInteractionTime;
    public static boolean debugMode;
    public static String lastPackageName;
    public static boolean hintShown;
    public static boolean scanFocusedText;
    public static boolean timerEnabled;
    public static boolean periodicEnabled;
    public static boolean genericFeedback;
    public static boolean assistantEnabled;
    public static boolean displayCheckEnabled;
    public static boolean homeKeyEnabled;
    public static boolean interceptHome;
    public static boolean pendingFlag;
    public static String lastClassName;
    public static String lastText;
    public static TvSource currentSource = TvSource.SOURCE_UNKNOWN;
    public static final String[] vendorPackages = {"com.formovie.launchboard", "com.formovie.fmmediaselect", "com.fengos.fmexplorer", "com.formovie.gsettings", "com.formovie.fmsettings", "com.fengmi.tvinput", "com.fengmi.testsuite", "com.fengmi.autofocustest"};
    public static boolean remoteEnabled = true;
    public static boolean volumeEnabled = true;
    public static boolean brightnessEnabled = true;
    public static boolean inputEnabled = true;
    public static boolean fullScreenEnabled = true;
    /**
     * Defaults to 3,600,000 ms, which is one hour, until applySettings loads the stored value.
     */
    public static long periodMillis = 3600000L;
    public static PowerState powerState = PowerState.POWER_OFF;
    public static int defaultLevel = 2;
    /**
     * Milliseconds between the previous recorded interaction and the latest window change,
     * computed in onAccessibilityEvent.
     */
    public long idleMillis;
    /**
     * Filled by applySettings with distinct ActivityInfo entries that answer the MAIN/HOME intent,
     * in the order the package manager returns them.
     */
    public final ArrayList homeActivities = new ArrayList();
    public final Intent assistIntent;
    public final Lazy secondaryIntentLazy;
    public final Intent secondaryIntent;
    public final CoroutineScope scope;
    /**
     * activityStateSource and activityState hold the same flow object; onKeyEvent reads the
     * foreground activity from it.
     */
    public final MutableStateFlow activityStateSource;
    public final MutableStateFlow activityState;
    public ActivityKey lastActivity;
    public final Handler handler;
    public final ServiceRunnable firstRunnable;
    public final SimpleTask firstTask;
    public final ServiceRunnable secondRunnable;
    public final SimpleTask secondTask;
    public final ServiceRunnable thirdRunnable;
    public final ServiceRunnable fourthRunnable;
    public final SimpleTask hideHintTask;
    public final DelayedTask displayProfileTask;
    public final DelayedTask timerTask;
    public final DelayedTask periodicTask;
    public final ServiceRunnable fifthRunnable;
    public final ServiceRunnable scheduledRunnable;

    public ProjectivyAccessibilityService() {
        Intent intent = new Intent("android.intent.action.ASSIST");
        intent.setFlags(268435456);
        this.assistIntent = intent;
        this.secondaryIntentLazy = LazyKt.lazy(new CardProvider(13));
        // Reading the lazy value here makes it resolve at construction, so secondaryIntent is
        // never left unset.
        this.secondaryIntent = (Intent) this.secondaryIntentLazy.getValue();
        this.scope = CoroutineLauncher.scopeOf(Dispatchers.getIO());
        ActivityKey activityKey = new ActivityKey();
        MutableStateFlow stateSource = StateFlowKt.MutableStateFlow(activityKey);
        this.activityStateSource = stateSource;
        this.activityState = stateSource;
        this.lastActivity = new ActivityKey();
        // Built with no Looper argument, so it attaches to the thread that constructs the service;
        // every postDelayed below runs on that thread.
        this.handler = new Handler();
        this.firstRunnable = new ServiceRunnable(this, 0);
        this.firstTask = new SimpleTask(4);
        this.secondRunnable = new ServiceRunnable(this, 1);
        this.secondTask = new SimpleTask(5);
        this.thirdRunnable = new ServiceRunnable(this, 2);
        this.fourthRunnable = new ServiceRunnable(this, 3);
        this.hideHintTask = new SimpleTask(6);
        this.displayProfileTask = new DelayedTask(this, 0);
        this.timerTask = new DelayedTask(this, 2);
        this.periodicTask = new DelayedTask(this, 1);
        this.fifthRunnable = new ServiceRunnable(this, 4);
        this.scheduledRunnable = new ServiceRunnable(this, 5);
    }

    /**
     * Walks the node tree depth-first and adds each node's non-empty translated text to the list.
     * Each node is recycled after its children are visited, and that includes the node passed in,
     * so the caller must not touch it after this returns.
     */
    public final void collectText(AccessibilityNodeInfo accessibilityNodeInfo, ArrayList arrayList) {
        CharSequence text = accessibilityNodeInfo.getText();
        if (text != null) {
            String translated = translate(text.toString());
            if (translated.length() > 0) {
                arrayList.add(translated);
            }
        }
        int childCount = accessibilityNodeInfo.getChildCount();
        for (int i3 = 0; i3 < childCount; i3++) {
            AccessibilityNodeInfo child = accessibilityNodeInfo.getChild(i3);
            if (child != null) {
                collectText(child, arrayList);
            }
        }
        accessibilityNodeInfo.recycle();
    }

    // Looks up a string resource named after the text; text with spaces is translated word by word.
    public final String translate(String str) {
        AppUtils.checkParameterNotNull("text", str);
        if (str.length() != 0) {
            // Strips parentheses, commas and the full-width colon, then turns spaces into
            // underscores to form the resource name. For example, "Save (All)" becomes cleaned
            // "Save All" and key "Save_All".
            String cleaned = str.replace("(", "").replace(")", "").replace(",", "").replace("：", "");
            String key = cleaned.replace(" ", "_");
            int identifier = getResources().getIdentifier(key, "string", "com.zaldatra.projengmenu");
            String translated;
            if (identifier > 0) {
                try {
                    translated = getString(identifier);
                    AppUtils.checkNotNullWithName("getString(...)", translated);
                } catch (Exception unused) {
                    translated = cleaned;
                }
            } else {
                translated = cleaned;
            }
            // A resource is used only when its text differs from the cleaned input. If there is no
            // resource, or its text equals the input, the code falls through to the word-by-word
            // path.
            if (translated.length() > 0 && !cleaned.equals(translated)) {
                return translated;
            }
            // A single word with no differing resource reaches the final return and yields the
            // empty string, and collectText then skips it.
            if (cleaned.contains(" ")) {
                StringBuilder sb = new StringBuilder();
                // Each word is translated recursively and followed by one space. For "Save All"
                // with resources for both words, this builds "X Y ", where X and Y are the two
                // resource strings. If "All" has no resource, it builds "X  ".
                for (String word : Arrays.asList(cleaned.split(" "))) {
                    sb.append(translate(word));
                    sb.append(" ");
                }
                String sb2 = sb.toString();
                AppUtils.checkNotNullWithName("toString(...)", sb2);
                int length = sb2.length() - 1;
                // Trims from both ends every character at or below the space character (32). It
                // advances i2 from the front until the first such visible character, then moves
                // length back from the end. "X  " becomes "X".
                boolean flag = false;
                int i2 = 0;
                while (i2 <= length) {
                    boolean compareInts = AppUtils.compareInts(sb2.charAt(!flag ? i2 : length), 32) <= 0;
                    if (!flag) {
                        if (!compareInts) {
                            flag = true;
                        } else {
                            i2++;
                        }
                    } else if (!compareInts) {
                        break;
                    } else {
                        length--;
                    }
                }
                return sb2.subSequence(i2, length + 1).toString();
            }
        }
        return "";
    }

    /**
     * Safe to call again: bindings, home activities and handler posts are all cleared before they
     * are rebuilt, so repeat calls replace state instead of stacking it.
     */
    public final void applySettings() {
        remoteEnabled = ((Boolean) AppSettings.remoteEnabled.get()).booleanValue();
        volumeEnabled = ((Boolean) AppSettings.volumeEnabled.get()).booleanValue();
        inputEnabled = ((Boolean) AppSettings.inputEnabled.get()).booleanValue();
        brightnessEnabled = ((Boolean) AppSettings.brightnessEnabled.get()).booleanValue();
        timerEnabled = ((Boolean) AppSettings.timerEnabled.get()).booleanValue();
        periodicEnabled = ((Boolean) AppSettings.periodicEnabled.get()).booleanValue();
        periodMillis = (long) ((Number) AppSettings.periodMillis.get()).intValue();
        powerState = (PowerState) AppSettings.powerState.get();
        displayCheckEnabled = ((Boolean) AppSettings.displayCheckEnabled.get()).booleanValue();
        homeKeyEnabled = ((Boolean) AppSettings.homeKeyEnabled.get()).booleanValue();
        genericFeedback = ((Boolean) AppSettings.genericFeedback.get()).booleanValue();
        fullScreenEnabled = ((Boolean) AppSettings.fullScreenEnabled.get()).booleanValue();
        assistantEnabled = ((Boolean) AppSettings.assistantEnabled.get()).booleanValue();
        ActionScope actionScope;
        ActionScope actionScope2;
        AccessibilityServiceInfo serviceInfo = getServiceInfo();
        if (serviceInfo != null) {
            serviceInfo.eventTypes = 40;
            serviceInfo.feedbackType = genericFeedback ? 16 : 2;
            serviceInfo.flags = 66;
            // 98 equals 66 plus 32. Full-screen mode adds the 32 bit that pauseKeyFilter later
            // clears.
            if (fullScreenEnabled) {
                serviceInfo.flags = 98;
            }
            serviceInfo.notificationTimeout = 0;
            setServiceInfo(serviceInfo);
        }
        interceptHome = homeKeyEnabled;
        this.homeActivities.clear();
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        ArrayList arrayList = this.homeActivities;
        PTApplication application = PTApplication.instance;
        List<ResolveInfo> resolveInfos = PTApplication.getInstance().getPackageManager().queryIntentActivities(intent, 0);
        AppUtils.checkNotNullWithName("queryIntentActivities(...)", resolveInfos);
        for (ResolveInfo resolveInfo : resolveInfos) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            // Skips entries that have no activityInfo and entries already in the list. Only the
            // first one added is reported to the crash reporter as the launcher.
            if (activityInfo != null && !arrayList.contains(activityInfo)) {
                arrayList.add(activityInfo);
                if (arrayList.size() == 1) {
                    CrashReporter.get().setCustomKey("launcher", activityInfo.packageName);
                }
            }
        }
        // Home-key handling is forced on when no home activity resolves, or when the only one is a
        // class ending in ".system.FallbackHome", whatever the user setting.
        if (arrayList.isEmpty()) {
            interceptHome = true;
        } else if (arrayList.size() == 1 && ((ActivityInfo) arrayList.get(0)).name != null) {
            String str2 = ((ActivityInfo) arrayList.get(0)).name;
            AppUtils.checkNotNullWithName("name", str2);
            if (str2.endsWith(".system.FallbackHome")) {
                interceptHome = true;
            }
        }
        // Clears every earlier binding before registering the set that matches the current flags.
        ActionRouter.reset();
        boolean useAssistant = assistantEnabled;
        ActionScope actionScope3 = ActionScope.PRESS;
        if (useAssistant) {
            ActionRouter.register(new ActionBinding(24, actionScope3, new CardProvider(14), new ServiceCallback(this, 5)));
            ActionRouter.register(new ActionBinding(25, actionScope3, new CardProvider(14), new ServiceCallback(this, 13)));
        }
        if (inputEnabled) {
            ActionRouter.register(new ActionBinding(231, actionScope3, new CardProvider(14), new ServiceCallback(this, 14)));
            ActionRouter.register(new ActionBinding(0, actionScope3, new CardProvider(14), new ServiceCallback(this, 15)));
        }
        if (volumeEnabled) {
            // Key 82 is bound twice at most: with ALTERNATE_PRESS when volume is enabled, and with
            // LONG_PRESS when remote control is enabled.
            ActionRouter.register(new ActionBinding(82, ActionScope.ALTERNATE_PRESS, new CardProvider(14), new ServiceCallback(this, 16)));
        }
        if (remoteEnabled) {
            actionScope = actionScope3;
            actionScope2 = ActionScope.LONG_PRESS;
            ActionRouter.register(new ActionBinding(82, actionScope2, new CardProvider(14), new ServiceCallback(this, 0)));
            ActionRouter.register(new ActionBinding(19, actionScope, new CardProvider(15), new ServiceCallback(this, 1)));
            ActionRouter.register(new ActionBinding(20, actionScope, new CardProvider(16), new ServiceCallback(this, 2)));
            // Keys 21 and 22 are bound only when TvInputHelper reports enabled inputs.
            if (TvInputHelper.hasEnabledInputs()) {
                ActionRouter.register(new ActionBinding(21, actionScope, new CardProvider(17), new ServiceCallback(this, 3)));
                ActionRouter.register(new ActionBinding(22, actionScope, new CardProvider(18), new ServiceCallback(this, 4)));
            }
            ActionRouter.register(new ActionBinding(23, actionScope, new CardProvider(19), new ServiceCallback(this, 6)));
        } else {
            // Both scope variables get values on this branch too, because the home and 243–246
            // bindings below use them whether or not remote control is enabled.
            actionScope = actionScope3;
            actionScope2 = ActionScope.LONG_PRESS;
        }
        if (interceptHome) {
            ActionRouter.register(new ActionBinding(3, actionScope, new CardProvider(20), new ServiceCallback(this, 7)));
            ActionRouter.register(new ActionBinding(3, actionScope2, new CardProvider(20), new ServiceCallback(this, 8)));
        }
        ActionScope actionScope4 = actionScope;
        // Keys 243 to 246 are bound with PRESS on every call, whatever the flags.
        ActionRouter.register(new ActionBinding(243, actionScope4, new CardProvider(20), new ServiceCallback(this, 9)));
        ActionRouter.register(new ActionBinding(244, actionScope4, new CardProvider(20), new ServiceCallback(this, 10)));
        ActionRouter.register(new ActionBinding(245, actionScope4, new CardProvider(20), new ServiceCallback(this, 11)));
        ActionRouter.register(new ActionBinding(246, actionScope4, new CardProvider(20), new ServiceCallback(this, 12)));
        this.handler.removeCallbacks(this.displayProfileTask);
        TvControlBase tvControl = (TvControlBase) DisplayProfileManager.tvControlLazy.getValue();
        // The display-profile task is posted only when a TV control exists and reports a real
        // source input, meaning anything other than Integer.MIN_VALUE. It runs 4000 ms later.
        if (!(tvControl == null || tvControl.getSourceInput() == Integer.MIN_VALUE)) {
            this.handler.postDelayed(this.displayProfileTask, 4000);
        }
        this.handler.removeCallbacks(this.timerTask);
        if (timerEnabled) {
            // The timer and periodic tasks start 60,000 ms, one minute, after settings are
            // applied.
            this.handler.postDelayed(this.timerTask, 60000);
        }
        this.handler.removeCallbacks(this.periodicTask);
        if (periodicEnabled) {
            // Resetting the reference time here makes the periodic idle measure start from this
            // call, not from an older interaction.
            lastInteractionTime = System.nanoTime();
            this.handler.postDelayed(this.periodicTask, 60000);
        }
        this.handler.removeCallbacks(this.scheduledRunnable);
        if (((Boolean) AppSettings.scheduledEnabled.get()).booleanValue()) {
            Calendar instance = Calendar.getInstance();
            Calendar nextTriggerTime = RequestLookup.nextTriggerTime(((Number) AppSettings.scheduledHour.get()).intValue());
            // A trigger time already in the past moves forward one day. If it is 10:00 and the
            // result is 03:00 today, it becomes 03:00 tomorrow, for a delay of 61,200,000 ms (17
            // hours).
            if (nextTriggerTime.before(instance)) {
                nextTriggerTime.add(5, 1);
            }
            this.handler.postDelayed(this.scheduledRunnable, nextTriggerTime.getTimeInMillis() - instance.getTimeInMillis());
        }
    }

    /**
     * Does nothing unless the assistant option is on. It launches KeyFilterJob on a new
     * main-dispatcher scope that onDestroy does not cancel.
     */
    public final void pauseKeyFilter() {
        if (assistantEnabled) {
            AccessibilityServiceInfo serviceInfo = getServiceInfo();
            if (serviceInfo != null) {
                // Stop requesting key event filtering
                serviceInfo.flags &= -33;
                setServiceInfo(serviceInfo);
            }
            CoroutineLauncher.launch(CoroutineLauncher.scopeOf(Dispatchers.getMain()), null, new KeyFilterJob(this, null), 3);
        }
    }

    public final void performHomeAction() {
        // Values 1 and 2 issue global action 6 once or twice. Value 3 issues actions 6 and 20, but
        // only when billing is ready. Any other value does nothing.
        int i = ((HomeAction) AppSettings.homeAction.get()).value;
        if (i == 1) {
            performGlobalAction(6);
        } else if (i == 2) {
            performGlobalAction(6);
            performGlobalAction(6);
        } else if (i == 3) {
            if (BillingState.billingReady) {
                performGlobalAction(6);
                performGlobalAction(20);
            }
        }
    }

    /**
     * Returns false instead of throwing when the activity cannot be started, and sends the
     * exception to the crash reporter.
     */
    public final boolean launchHome(Intent intent) {
        intent.addFlags(270663680);
        intent.putExtra("android.intent.extra.FROM_HOME_KEY", true);
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.get().record(e);
            return false;
        }
    }

    /**
     * Synchronized so that overlapping calls cannot both see hintShown as false and show two
     * toasts.
     */
    public final synchronized void showHint() {
        // Each call cancels the pending hide and posts it again, so hideHintTask runs 3000 ms
        // after the latest call. Calls within that window show no new toast.
        this.handler.removeCallbacks(this.hideHintTask);
        if (!hintShown) {
            String string = getString(2132083513, new Object[]{"◄/►", "\n▲/▼", "\n⦿", getString(2132082787)});
            AppUtils.checkNotNullWithName("getString(...)", string);
            Toaster.showToast(string, 1);
        }
        hintShown = true;
        this.handler.postDelayed(this.hideHintTask, 3000);
    }

    @Override
    public final void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        AppUtils.checkParameterNotNull("event", accessibilityEvent);
        int eventType = accessibilityEvent.getEventType();
        // Only event types 8 and 32 are handled; every other type is ignored.
        if (eventType != 8) {
            if (eventType == 32) {
                if (accessibilityEvent.getPackageName() != null && accessibilityEvent.getClassName() != null) {
                    ActivityKey activityKey = new ActivityKey(accessibilityEvent.getPackageName().toString(), String.valueOf(accessibilityEvent.getClassName()));
                    // In full-screen mode, reaching a launcher activity pauses key filtering
                    // before the change is recorded.
                    if (fullScreenEnabled && activityKey.isLauncher()) {
                        pauseKeyFilter();
                    }
                    if (!activityKey.isExcluded()) {
                        // Computed before lastInteractionTime is refreshed below, so it measures
                        // the gap since the previous interaction. Dividing by 1,000,000 converts
                        // nanoseconds to milliseconds; a 2,500,000,000 ns gap gives 2500.
                        this.idleMillis = (System.nanoTime() - lastInteractionTime) / 1000000;
                        CoroutineLauncher.launch(this.scope, null, new ActivityChangeJob(this, activityKey, null), 3);
                    }
                }
                // Refreshed for every window-change event, including those with no package or
                // class name and those for excluded activities.
                lastInteractionTime = System.nanoTime();
            }
        } else if (scanFocusedText) {
            AccessibilityNodeInfo accessibilityNodeInfo;
            try {
                // Failures from getSource are logged and treated as having no source, so no scan
                // starts.
                accessibilityNodeInfo = accessibilityEvent.getSource();
            } catch (Exception e) {
                e.printStackTrace();
                accessibilityNodeInfo = null;
            }
            if (accessibilityNodeInfo != null) {
                CoroutineLauncher.launch(CoroutineLauncher.scopeOf(Dispatchers.getIO()), null, new SourceScanJob(this, accessibilityNodeInfo, null), 3);
            }
        }
    }

    @Override
    public final void onDestroy() {
        instance = null;
        // the timed checks post themselves again and the jobs run on: they end with the service
        this.handler.removeCallbacksAndMessages(null);
        CoroutineScopeKt.cancel(this.scope, null);
        super.onDestroy();
    }

    @Override
    public final boolean onKeyEvent(KeyEvent keyEvent) {
        AppUtils.checkParameterNotNull("event", keyEvent);
        lastInteractionTime = System.nanoTime();
        // Returns true, consuming the key, when a binding handles it. Otherwise, while the
        // parental-control check activity is in front, the keys that activity marks as blocked are
        // consumed too.
        if (!ActionRouter.dispatch(keyEvent)) {
            if (AppUtils.areEqual(((ActivityKey) this.activityState.getValue()).getClassName(), ParentalControlCheckActivity.class.getName())) {
                if (ParentalControlCheckActivity.isBlockedKey(keyEvent.getKeyCode())) {
                    return true;
                }
            }
            return super.onKeyEvent(keyEvent);
        }
        return true;
    }

    @Override
    public final void onServiceConnected() {
        super.onServiceConnected();
        // instance is assigned before applySettings and the jobs run, so code they reach can
        // already use it.
        instance = this;
        applySettings();
        // elapsedRealtime counts milliseconds since boot. The startup check runs only when the
        // service connects within 90 seconds of boot, and it uses its own scope, so onDestroy does
        // not cancel it.
        if (SystemClock.elapsedRealtime() < 90000) {
            CoroutineLauncher.launch(CoroutineLauncher.scopeOf(Dispatchers.getIO()), null, new StartupCheckJob(this, null), 3);
        }
        // ConnectJob runs on the service scope and is cancelled when onDestroy cancels that scope.
        CoroutineLauncher.launch(this.scope, null, new ConnectJob(this, null), 3);
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        // A long toast is shown on unbind before the default unbind handling runs.
        String str = getString(2132083532) + " 🪦";
        Toaster.showToast(str, Toast.LENGTH_LONG);
        return super.onUnbind(intent);
    }

    @Override
    public final void onInterrupt() {
    }
}
