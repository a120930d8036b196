/*
 * Hosts the launcher's home screen: it builds the layout, binds the shared wallpaper controller,
 * shows an optional tint overlay, gates startup on onboarding and permissions, and starts
 * background loading and update checks. The pendingDismiss flag links input and resume handling:
 * while it is set, key and touch events are swallowed until an up action, which calls
 * restoreMainScreen to fade the fragment's docks, title and overlay back in. Home refocuses the
 * main dock, Menu opens settings on release, and arrow keys feed two sequence matchers. The
 * network callback is registered on resume and unregistered on pause, tracked through a shared
 * static flag.
 */
package com.zaldatra.projengmenu.ui.home;

import app.home.tasks.ActivityBootstrapTask;
import app.home.tasks.ConfigLoadTask;
import app.home.tasks.LauncherStateSupplier;
import app.home.tasks.MultiCallback;
import app.home.tasks.ActivityRunnable;
import app.home.tasks.AutoStart;
import main.SplashKeepCondition;
import main.RotationStartAction;
import main.RotationEndAction;
import app.home.tasks.ScreenMode;
import app.home.tasks.SequenceMatcher;
import app.home.tasks.ShowAccessibilityHintTask;
import app.home.tasks.StartupDelayTask;
import app.home.tasks.FlowCollectTask;
import main.BackgroundLoadTask;

import app.util.TextHelper;

import app.reflect.AppUtils;

import coroutines.CoroutineLauncher;

import launcher.DrawableCache;
import app.billing.DeviceInfo;
import app.billing.LauncherUtils;

import accessibility.AccessibilityState;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.splashscreen.SplashScreen;
import androidx.lifecycle.LifecycleOwnerKt;

import com.zaldatra.projengmenu.ui.home.view.MainTitleView;
import com.zaldatra.projengmenu.ui.onboarding.OnboardingActivity;
import com.zaldatra.projengmenu.ui.settings.SettingsActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.home.tv.NetworkStateCallback;
import app.home.tv.AppSettings;
import app.home.tv.TvSource;
import app.home.tv.TvInputHelper;
import core.WallpaperController;
import app.home.tv.ResultCallback;
import app.home.tv.HomeMenuState;
import app.home.tv.FragmentRowUpdater;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Dispatchers;

import base.BaseActivity;

import logging.Logger;

import odri.modz.update.UpdateActivity;

import wallpaper.Wallpaper;
import wallpaper.WallpaperState;

public final class MainActivity extends BaseActivity implements ResultCallback {

    public static final ScreenMode companion = new ScreenMode(0);

    /**
     * Consumed once in onStart: when set, it is cleared first and the launcher is restarted, so a
     * single request causes a single restart.
     */
    public static boolean restartPending = false;

    /**
     * External storage root with a trailing slash appended, e.g. a root of /storage/emulated/0
     * gives /storage/emulated/0/.
     */
    public static final String configDir = TextHelper.concatTwo(Environment.getExternalStorageDirectory().getPath(), "/");
    public static final String[] connectionStates = {"connected", "standby", "disconnected"};
    public static final ArrayList installPackages = new ArrayList<>();
    public static final ArrayList uninstallPackages = new ArrayList<>();
    public static final ArrayList propsOverrides = new ArrayList<>();
    public static final ArrayList pluginsBlacklist = new ArrayList<>();
    public static String toolsUrl = "";
    public static String toolsFileName = "";
    public static String toolsVersion = "";
    public static final long idleTimeoutMillis;
    public static final Class activityClass;

    static {
        // 120000 ms is two minutes.
        idleTimeoutMillis = 120000L;
        activityClass = MainActivity.class;
    }

    public long lastInteractionTime = 0;
    /**
     * Built on first getValue call and cached afterwards; every caller null-checks the result
     * before touching the fragment's views.
     */
    public final Lazy<MainFragment> mainFragment = LazyKt.lazy((Function0) new LauncherStateSupplier(this, 0));

    public View mainLayout;
    public View mainOverlay;
    public long lastBackPressTime;

    /**
     * Computed once on first use; onBackPressed reads it as a Boolean and skips the default back
     * handling while it is true.
     */
    public final Lazy exitBlocked = LazyKt.lazy(new LauncherStateSupplier(this, 1));

    /**
     * Registered as a field initializer so the registration happens during construction, before
     * the activity reaches the started state, which AndroidX requires for result launchers.
     */
    public final ActivityResultLauncher permissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MultiCallback(0));

    /**
     * Holds two matchers, both fed every arrow key by onArrowKey; built once in the constructor.
     */
    public final SequenceMatcher[] konamiSequences;
    public long lastPauseTime;
    /**
     * While true, dispatchKeyEvent and dispatchTouchEvent swallow input; restoreMainScreen is the
     * only code here that clears it.
     */
    public boolean pendingDismiss;
    public boolean isFirstStart = true;
    // Keeps the splash screen until the icon pack has loaded (StartupDelayTask)
    public boolean interactive = true;

    public final void setMainLayout(View view) {
        // Rejects null, so the field holds a view once set; readers still guard against the
        // never-set case.
        AppUtils.checkParameterNotNull("<set-?>", view);
        mainLayout = view;
    }

    public final void setMainOverlay(View view) {
        AppUtils.checkParameterNotNull("<set-?>", view);
        mainOverlay = view;
    }

    public MainActivity() {
        SequenceMatcher[] sequenceMatcherArr = new SequenceMatcher[2];
        String konami = "";

        // Pairs the sequence up, up, down, down, left, right, left, right with ActivityRunnable
        // index 0.
        sequenceMatcherArr[0] = new SequenceMatcher(
                konami + "\u2191" + "\u2191" + "\u2193" + "\u2193" + "\u2190" + "\u2192" + "\u2190" + "\u2192",
                new ActivityRunnable(this, 0));

        // Pairs the sequence up, right, down, left, up, right, down, left with ActivityRunnable
        // index 1.
        sequenceMatcherArr[1] = new SequenceMatcher(
                konami + "\u2191" + "\u2192" + "\u2193" + "\u2190" + "\u2191" + "\u2192" + "\u2193" + "\u2190",
                new ActivityRunnable(this, 1));

        this.konamiSequences = sequenceMatcherArr;
    }

    @Override
    public final void startDeferredTasks() {
        // Loads configuration, then checks for an app update; flow collection runs on the IO
        // dispatcher unless disabled, and the accessibility hint runs on the main dispatcher only
        // when its setting is on.
        ConfigLoadTask task = new ConfigLoadTask(this);
        task.launchKeyed(new Void[0]);
        UpdateActivity.fetchAndShowUpdateDialog(this);

        if (!(Boolean) AppSettings.flowCollectDisabled.get()) {
            CoroutineLauncher.launch(
                    CoroutineLauncher.scopeOf(Dispatchers.getIO()),
                    null,
                    new FlowCollectTask(
                            this,
                            null),
                    3);
        }

        // Returning early here only skips the hint; the tasks launched above keep running.
        if (!(Boolean) AppSettings.showAccessibilityHint.get()) {
            return;
        }
        CoroutineLauncher.launch(
                CoroutineLauncher.scopeOf(Dispatchers.getMain()),
                null,
                new ShowAccessibilityHintTask(
                        this,
                        null),
                3);
    }

    /** Feeds an arrow key to both key sequence matchers. */
    public final void onArrowKey(char arrow) {
        SequenceMatcher[] sequences = this.konamiSequences;
        // Both matchers see every arrow, so progress on one sequence does not stop the other from
        // tracking.
        sequences[0].match(arrow);
        sequences[1].match(arrow);
    }

    public final boolean restoreMainScreen() {
        // Recorded with nanoTime on every call, even when nothing is pending, so this also counts
        // as user activity.
        lastInteractionTime = System.nanoTime();
        // Returns false without touching any view when nothing is pending, which is why onResume
        // can call it before the overlay matters.
        if (!pendingDismiss) return false;

        pendingDismiss = false;
        // Clearing pendingDismiss before the animations means the next input event goes through
        // normal dispatch.
        WallpaperState state = new WallpaperState(false);
        WallpaperController.setWallpaperState(state);

        // Needs mainOverlay set by setupLayout; otherwise throwUninitialized raises an error.
        setOverlayVisible(true);
        MainFragment mf = (MainFragment) mainFragment.getValue();
        if (mf != null) {
            Boolean bool = (Boolean) AppSettings.showDateTime.get();
            boolean showDateTime = bool;

            View view = mf.headersDock;
            if (view == null) {
                AppUtils.throwUninitialized("headersDock");
                throw null;
            }
            view.animate().withLayer().alpha(1f).setDuration(300L);

            view = mf.containerDock;
            if (view == null) {
                AppUtils.throwUninitialized("containerDock");
                throw null;
            }
            view.animate().withLayer().alpha(1f).setDuration(300L);

            MainTitleView title = mf.getTitleView();

            View iconsContainer;
            // With the date and time shown, the status bar icons container and then the whole
            // title fade in; otherwise only the title does, so the title ends at full opacity
            // either way.
            if (showDateTime) {
                iconsContainer = title.getStatusBarIconsContainer();
            } else {
                iconsContainer = title;
            }
            iconsContainer.animate().withLayer().alpha(1f).setDuration(300L);

            if (showDateTime) {
                MainTitleView t = mf.getTitleView();
                t.animate().withLayer().alpha(1f).setDuration(300L);
            }
        }
        return true;
    }

    public boolean rotated = false;

    public final void toggleRotation() {
        MainFragment mf = (MainFragment) mainFragment.getValue();
        if (mf != null) {
            // The flag flips whenever the fragment exists, even if rootView is null, so the next
            // call animates toward the opposite state.
            rotated = !rotated;
            View fragmentView = mf.rootView;
            if (fragmentView != null) {
                // The first call shrinks to 0.8 and tilts 35 degrees about the X axis over one
                // second; the second call returns to 1.0 and 0 degrees.
                float scale = rotated ? 0.8f : 1.0f;
                float rot = rotated ? 35.0f : 0.0f;
                fragmentView.animate()
                        .scaleX(scale)
                        .scaleY(scale)
                        .rotationX(rot)
                        .setDuration(1000L)
                        .withStartAction(new RotationStartAction(this, fragmentView, mf, 0))
                        .withEndAction(new RotationEndAction(0, this, mf));
            }
        }
    }

    public final void setOverlayVisible(boolean visible) {
        View view = mainOverlay;
        if (view == null) {
            AppUtils.throwUninitialized("mainOverlay");
            throw null;
        }
        view.animate()
                .withLayer()
                .alpha(visible ? 1f : 0f)
                .setDuration(visible ? 300L : 1000L);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        AppUtils.checkParameterNotNull("event", keyEvent);
        // When nothing is pending, events pass through untouched.
        if (!pendingDismiss) return super.dispatchKeyEvent(keyEvent);
        int action = keyEvent.getAction();
        // Action 1 is ACTION_UP: down and repeat events are consumed, and only the release
        // restores the screen, so the key that wakes the screen is never delivered to the views.
        return action != 1 ? true : restoreMainScreen();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        AppUtils.checkParameterNotNull("event", motionEvent);
        if (!pendingDismiss) return super.dispatchTouchEvent(motionEvent);
        int action = motionEvent.getAction();
        // Same rule as for keys: only the touch release (ACTION_UP) restores the screen, and the
        // whole gesture is consumed.
        return action != 1 ? true : restoreMainScreen();
    }

    @Override
    public final void onResult(Wallpaper wallpaper) {
        AppUtils.checkParameterNotNull("wallpaper", wallpaper);
    }

    @Override
    public final void onBackPressed() {
        Boolean doubleTapSettings = (Boolean) AppSettings.doubleBackEnabled.get();
        // Double press: with the setting on, presses at 1000 and 1300 ms differ by 300, below 400,
        // so the sleep screen opens and lastBackPressTime is left unchanged.
        if (doubleTapSettings && System.currentTimeMillis() - lastBackPressTime < 400L) {
            LauncherUtils.launchSleepScreen(this);
            return;
        }

        // Posted on every single press, whether or not the default back handling runs below.
        HomeMenuState.post(new FragmentRowUpdater());

        Boolean showBackInLauncher = (Boolean) AppSettings.showBackInLauncher.get();

        if (!showBackInLauncher) {
            // Default back runs only when the launcher back setting is off, accessibility does not
            // claim back handling, and exitBlocked is false.
            if ((!AccessibilityState.isEnabled() || !AccessibilityState.handlesBack())
                    && !(Boolean) exitBlocked.getValue()) {
                super.onBackPressed();
            }
        }

        // Stored after handling so the next press measures the gap from this one.
        lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Installed before super.onCreate, as the AndroidX splash screen requires; the keep
        // condition is given the activity, so it can read this instance's state.
        SplashScreen splash = SplashScreen.installSplashScreen(this);
        splash.setKeepOnScreenCondition(new SplashKeepCondition(0, this));
        splash.setOnExitAnimationListener(new MultiCallback(1));
        super.onCreate(bundle);
    }

    @Override
    public final void onDestroy() {
        // Emptied here and again at the start of setupLayout, so a recreated activity never reuses
        // drawables from the last instance.
        DrawableCache.clear();
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Key code 3 is Home; 19 to 22 are the D-pad up, down, left and right keys.
        if (i != 3) {
            if (i != 82) { // KEYCODE_MENU
                if (i != 21 && i != 22 && i != 19 && i != 20) return super.onKeyDown(i, keyEvent);
                // Maps 21, 22 and 19 to left, right and up, and the remaining code 20 to down.
                char arrow = i == 21 ? '←' : i == 22 ? '→' : i == 19 ? '↑' : '↓';
                onArrowKey(arrow);
                // Arrows go to the matchers and then to normal handling, so D-pad focus still
                // moves.
                return super.onKeyDown(i, keyEvent);
            }
            // Tracking the Menu press lets the matching onKeyUp act on it; the down event itself
            // is consumed.
            if (keyEvent != null) keyEvent.startTracking();
            return true;
        }

        MainFragment mf = (MainFragment) mainFragment.getValue();
        if (mf == null) return true;
        View containerDock = mf.containerDock;
        if (containerDock == null) {
            AppUtils.throwUninitialized("containerDock");
            throw null;
        }
        // Home moves focus to the main dock and resets the fragment's focus, and is always
        // consumed, even when the fragment is absent.
        containerDock.requestFocus();
        mf.resetFocus(null, null);
        return true;
    }

    @Override
    public final boolean onKeyUp(int i, KeyEvent keyEvent) {
        // Settings open only for a Menu release whose flags do not have bit 256 set; every other
        // release goes to the default handler.
        if (keyEvent == null || (keyEvent.getFlags() & 256) != 0 || i != 82) {
            return super.onKeyUp(i, keyEvent);
        }
        SettingsActivity.start(this);
        return true;
    }

    @Override
    public final void onPause() {
        lastPauseTime = System.currentTimeMillis();
        NetworkStateCallback callback = NetworkStateCallback.INSTANCE;
        Lazy connectivityManager = NetworkStateCallback.connectivityManager;
        // Unregisters only when the callback is marked registered; the flag is cleared only if the
        // call does not throw.
        if ((ConnectivityManager) connectivityManager.getValue() != null && NetworkStateCallback.registered) {
            try {
                ConnectivityManager cm = (ConnectivityManager) connectivityManager.getValue();
                if (cm != null) cm.unregisterNetworkCallback(callback);
                NetworkStateCallback.registered = false;
            } catch (IllegalArgumentException e) {
                // Both failures are logged without their details and leave the registered flag
                // set.
                Logger.log(new Object[0]);
            } catch (SecurityException e) {
                Logger.log(new Object[0]);
            }
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        long lastPauseDuration = System.currentTimeMillis() - lastPauseTime;
        // A resume within 50 ms of the last pause (paused at 10000 ms, resumed at 10030 ms gives
        // 30) refocuses the main dock; on the first resume lastPauseTime is still 0, so the gap is
        // the whole clock value and no refocus happens.
        boolean returnedQuickly = lastPauseDuration < 50L;
        super.onResume();
        if (returnedQuickly) {
            MainFragment mf = (MainFragment) mainFragment.getValue();
            if (mf != null) {
                View containerDock = mf.containerDock;
                if (containerDock == null) {
                    AppUtils.throwUninitialized("containerDock");
                    throw null;
                }
                containerDock.requestFocus();
                mf.resetFocus(null, null);
            }
        }
        NetworkStateCallback callback = NetworkStateCallback.INSTANCE;
        // Registration depends on the device flag; the shared registered flag is set only when the
        // call succeeds, which onPause relies on.
        if (DeviceInfo.networkCallbackEnabled) {
            Lazy connectivityManager = NetworkStateCallback.connectivityManager;
            if ((ConnectivityManager) connectivityManager.getValue() != null) {
                try {
                    ConnectivityManager cm = (ConnectivityManager) connectivityManager.getValue();
                    if (cm != null) cm.registerDefaultNetworkCallback(callback);
                    NetworkStateCallback.registered = true;
                } catch (IllegalArgumentException e) {
                    Logger.log(new Object[0]);
                } catch (SecurityException e) {
                    Logger.log(new Object[0]);
                }
            }
        }

        TvInputHelper.defaultSource = TvSource.SOURCE_ANDROID;
        AccessibilityState.refresh();
        // Restores the screen if a dismiss was pending when the activity was paused.
        restoreMainScreen();
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (restartPending) {
            restartPending = false;
            // Runs after super.onStart, so the restart request is handled with the activity
            // already started.
            LauncherUtils.restartLauncher(this);
        }
    }

    @Override
    public final void onUserInteraction() {
        // Uses the same nanoTime clock as restoreMainScreen, so both record interaction the same
        // way.
        lastInteractionTime = System.nanoTime();
        super.onUserInteraction();
    }

    @Override
    public final void setupLayout(Bundle bundle) {
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new StartupDelayTask(this, null), 3);
        DrawableCache.clear();

        WallpaperController controller = WallpaperController.INSTANCE;
        // Release the state still held for another activity instance
        boolean otherActivity = controller.getActivity() != null && !equals(controller.getActivity());
        if (otherActivity) {
            WallpaperController.backgroundDrawable = null;
            androidx.leanback.app.BackgroundManager backgroundManager = controller.getBackgroundManager();
            if (backgroundManager != null) {
                backgroundManager.release();
            }

            WallpaperController.currentWallpaper = null;
            controller.refresh(false, true);
        }
        // Any pending wallpaper is dropped before the controller is bound to this instance.
        WallpaperController.pendingWallpaper = null;

        // A weak reference, so the static controller does not keep a destroyed activity alive.
        WallpaperController.activityRef = new WeakReference<>(this);

        controller.attach();
        // Added as a lifecycle observer after attach, so it follows this activity's lifecycle
        // events.
        lifecycleRegistry.addObserver(controller);
        // The layout must be set before the overlay lookup below, or findViewById has nothing to
        // search.
        setContentView(2131623965);

        CoroutineLauncher.launch(CoroutineLauncher.scopeOf(Dispatchers.getDefault()), null, new BackgroundLoadTask(this, null), 3);
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new ActivityBootstrapTask(this, null), 3);

        setMainLayout(getWindow().getDecorView().getRootView());
        View mainLayout = this.mainLayout;
        if (mainLayout == null) {
            AppUtils.throwUninitialized("mainLayout");
            throw null;
        }
        // setMainOverlay rejects null, so the layout must contain this view.
        View overlay = mainLayout.findViewById(2131427843);

        // The overlay is shown only with a positive opacity and a non-zero gradient value
        if (((Number) AppSettings.overlayOpacity.get()).floatValue() > 0.0f
                && (((Number) AppSettings.overlayGradientStart.get()).floatValue() != 0.0f
                || ((Number) AppSettings.overlayGradientEnd.get()).floatValue() != 0.0f)) {
            overlay.setVisibility(0);
            overlay.setBackground(DrawableCache.createOverlayBackground(this));
        } else {
            overlay.setVisibility(8);
        }

        setMainOverlay(overlay);
    }

    @Override
    public final boolean checkOnboarding() {
        Boolean hasOnboarded = (Boolean) AppSettings.onboardingCompleted.get();
        // Onboarding comes first: the onboarding screen opens and true is returned without trying
        // auto start.
        if (!hasOnboarded) {
            startActivity(new Intent(this, OnboardingActivity.class));
            return true;
        }

        // After onboarding, the result is whatever AutoStart.launch returns.
        return AutoStart.launch(this, true);
    }

    @Override
    public final String[] getRequiredPermissions() {
        ArrayList<String> list = new ArrayList<>();
        // Storage read permission is requested only on API 28 and below; the array can be empty
        // when neither condition holds.
        if (Build.VERSION.SDK_INT <= 28) {
            list.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        if (TvInputHelper.liveTvSupported) {
            list.add("android.permission.READ_TV_LISTINGS");
        }
        return list.toArray(new String[0]);
    }
}
