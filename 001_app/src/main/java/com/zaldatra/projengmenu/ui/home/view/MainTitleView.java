/*
 * Builds the home screen title bar and serves it to Leanback through a TitleViewAdapter. It holds
 * a clock, a status-icon strip, a wallpaper shortcut, side and menu icons, an app label, a
 * settings icon and battery text. applySettings reads AppSettings and starts coroutines that
 * refresh the notification badge on the IO dispatcher and the battery indicator on the main
 * dispatcher. Lifecycle onStart/onStop call registerListeners(true/false), and window
 * attach/detach add and remove the view in ColorCache.listeners. focusSearch replaces left/right
 * D-pad movement with a walk over a fixed list of focusable children.
 */
package com.zaldatra.projengmenu.ui.home.view;

import app.home.tasks.Trigger;

import app.reflect.AppUtils;

import app.functions.Supplier;

import wallpaper.Wallpaper;

import app.home.title.BatteryIndicatorUpdater;
import title.IconClickListener;
import app.home.title.LifecycleStateObserver;
import title.MainTitleViewAdapter;
import app.home.title.NotificationBadgeUpdater;
import app.home.title.TitleBatteryObserver;
import title.TitleClickListener;
import title.TitleLongClickListener;

import coroutines.CoroutineLauncher;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.TitleViewAdapter;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import hooks.NotificationHub;

import com.zaldatra.projengmenu.R;
import com.zaldatra.projengmenu.ui.home.MainActivity;
import com.zaldatra.projengmenu.ui.launcherActivities.NotificationsSidePanelActivity;
import com.zaldatra.projengmenu.ui.settings.SettingsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.billing.DeviceInfo;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Dispatchers;

import app.home.tv.NetworkStateCallback;
import app.home.tv.AppSettings;
import tv.WallpaperRepository;
import app.home.tv.ResultCallback;
import app.home.tv.ColorCache;

import notifications.NotificationEntry;
import notifications.NotificationObserver;
import notifications.NotificationSource;

public final class MainTitleView extends FrameLayout implements TitleViewAdapter.Provider, NotificationObserver, DefaultLifecycleObserver, ResultCallback, Trigger {
    /**
     * Static, so the flag is shared by every instance; updateBatteryLevel hides the percentage
     * text whenever it is false.
     */
    public static boolean showBatteryPercent = true;
    public int batteryLevel;
    public int notificationCount;
    public NetworkCapabilities networkCapabilities;
    public final TextView batteryText;
    public final TextView clockView;
    /**
     * The order of this list sets left/right focus order in focusSearch: wallpaper, side icon,
     * menu icon, label, settings, battery.
     */
    public final ArrayList focusables = new ArrayList();
    public String lastWallpaper;
    public final ImageView menuIcon;
    /**
     * Evaluated on first getValue: unwraps ContextWrapper layers until it reaches an Activity, or
     * yields null if the chain ends at a non-wrapper that is not an Activity.
     */
    public final Lazy activityLazy = LazyKt.lazy((Supplier) () -> {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? context : null;
    });
    public final MainTitleViewAdapter titleAdapter = new MainTitleViewAdapter(this);
    public final View statusBarIcons;
    public final ImageView sideIcon;
    public final TextView appLabel;
    public final ImageView settingsIcon;
    public final ImageView wallpaperView;

    public MainTitleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.browseTitleViewStyle);
        AppUtils.checkParameterNotNull("context", context);
        // Inflating with this as root attaches the layout's children to this FrameLayout, so every
        // later findViewById searches inside it.
        TextView textView = (TextView) LayoutInflater.from(context).inflate(2131623970, this).findViewById(2131428144);
        this.clockView = textView;
        this.statusBarIcons = findViewById(2131428095);
        this.wallpaperView = (ImageView) findViewById(2131428187);
        this.sideIcon = (ImageView) findViewById(2131427515);
        this.menuIcon = (ImageView) findViewById(2131427514);
        this.appLabel = (TextView) findViewById(2131427937);
        this.settingsIcon = (ImageView) findViewById(2131428054);
        this.batteryText = (TextView) findViewById(2131427458);
        this.focusables.addAll(Arrays.asList(new View[]{this.wallpaperView, this.sideIcon, this.menuIcon, this.appLabel, this.settingsIcon, this.batteryText}));
        // Turning off child and padding clipping lets children draw outside their bounds, such as
        // the wallpaper icon while it spins in onResult.
        setClipToPadding(false);
        setClipChildren(false);
        // Runs applySettings before any click listeners are set, so tint, clock and visibility are
        // applied even when the host is not MainActivity.
        applySettings();
        // Click handling is wired only inside MainActivity; in any other host the icons show but
        // do nothing when clicked.
        if (getContext() instanceof MainActivity) {
            this.settingsIcon.setOnClickListener(new TitleClickListener(this, 0));
            this.settingsIcon.setOnLongClickListener(new TitleLongClickListener(this.settingsIcon, 0));
            this.appLabel.setOnClickListener(new TitleClickListener(this, 1));
            this.appLabel.setOnLongClickListener(new TitleLongClickListener(this.appLabel, 1));
            ImageView imageView = this.menuIcon;
            imageView.setOnClickListener(new IconClickListener(imageView, 0));
            // The side icon gets a click listener only when this flag is set at construction time;
            // later changes to the flag have no effect here.
            if (DeviceInfo.sideIconEnabled) {
                ImageView imageView2 = this.sideIcon;
                imageView2.setOnClickListener(new IconClickListener(imageView2, 1));
            }
            this.wallpaperView.setOnClickListener(new TitleClickListener(this, 2));
        }
    }

    /**
     * Starts SettingsActivity from the Activity found by activityLazy.
     */
    public static void openSettings(MainTitleView view) {
        SettingsActivity.start(view.getActivity());
    }

    /**
     * Rebuilds an Intent from the URI saved by onResult and starts it from the host Activity. Any
     * exception, such as a URI that cannot be parsed, is printed and swallowed, so a click never
     * crashes the view.
     */
    public static void launchWallpaperIntent(MainTitleView view) {
        try {
            Intent intent = Intent.parseUri(view.lastWallpaper, 1);
            intent.addFlags(268435456);
            Activity activity = view.getActivity();
            if (activity != null) {
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final Activity getActivity() {
        return (Activity) this.activityLazy.getValue();
    }

    /**
     * Opens the notifications side panel; does nothing if no Activity can be found behind the
     * context.
     */
    public static void openNotifications(MainTitleView view) {
        Activity activity = view.getActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, NotificationsSidePanelActivity.class));
        }
    }

    /**
     * If the setting is off, the battery text is hidden and nothing else changes. Otherwise the
     * level picks a drawable step in 15-point bands: for example 42 gives step 3, 96 gives 7, and
     * -30 gives step 8 with the text "30%". The text is visible only for 1 to 100 after negation,
     * so 0 shows "0%" but stays hidden.
     */
    public static final void updateBatteryLevel(MainTitleView view, int level) {
        boolean showBattery = (Boolean) AppSettings.showBatteryLevel.get();
        TextView batteryText = view.batteryText;
        if (!showBattery) {
            batteryText.setVisibility(8);
            return;
        }
        // a negative level uses the last drawable level and is shown as its absolute value
        boolean negative = level < 0;
        int drawableLevel;
        if (negative) {
            drawableLevel = 8;
        } else if (level <= 5) {
            drawableLevel = 0;
        } else if (level <= 20) {
            drawableLevel = 1;
        } else if (level <= 35) {
            drawableLevel = 2;
        } else if (level <= 50) {
            drawableLevel = 3;
        } else if (level <= 65) {
            drawableLevel = 4;
        } else if (level <= 80) {
            drawableLevel = 5;
        } else if (level <= 95) {
            drawableLevel = 6;
        } else {
            drawableLevel = 7;
        }
        // The battery drawable may sit on the left (index 0) or, failing that, the right (index 2)
        // compound slot. Either one must be a LevelListDrawable or the cast throws.
        Drawable drawable = (LevelListDrawable) batteryText.getCompoundDrawables()[0];
        if (drawable == null) {
            drawable = (LevelListDrawable) batteryText.getCompoundDrawables()[2];
        }
        // setLevel returns true only when the level change altered the drawable, so a redraw is
        // requested only then.
        if (drawable != null && drawable.setLevel(drawableLevel)) {
            drawable.invalidateSelf();
        }
        if (negative) {
            level *= -1;
        }
        batteryText.setText(level + "%");
        batteryText.setVisibility(showBatteryPercent && 1 <= level && level < 101 ? 0 : 8);
    }

    /**
     * Reapplies every setting that can be changed at runtime and then refreshes the live data:
     * notification badge, network capabilities and battery.
     */
    public final void applySettings() {
        this.statusBarIcons.setBackgroundTintList(ColorStateList.valueOf(AppSettings.getColor(AppSettings.statusBarColor)));
        this.clockView.setTextSize(((Number) AppSettings.clockTextSize.get()).intValue());
        this.clockView.setVisibility(((Boolean) AppSettings.showClock.get()).booleanValue() ? 0 : 8);
        this.settingsIcon.setVisibility(((Boolean) AppSettings.showSettingsIcon.get()).booleanValue() ? 0 : 8);
        refreshData();
        NetworkStateCallback networkStateCallback = NetworkStateCallback.INSTANCE;
        boolean z = NetworkStateCallback.registered;
        networkStateCallback.getClass();
        // When the network callback is registered, the active network's current capabilities are
        // pushed into capabilitiesFlow. Collectors then get a fresh value without waiting for a
        // network change. Nothing is pushed if there is no active network.
        if (z) {
            ConnectivityManager connectivityManager = (ConnectivityManager) NetworkStateCallback.connectivityManager.getValue();
            if (connectivityManager != null) {
                Network activeNetwork = connectivityManager.getActiveNetwork();
                if (activeNetwork != null) {
                    NetworkStateCallback.capabilitiesFlow.setValue(connectivityManager.getNetworkCapabilities(activeNetwork));
                }
            }
        }
        CoroutineLauncher.launch(CoroutineLauncher.scopeOf(Dispatchers.getMain()), null, (scope, cont) -> BatteryIndicatorUpdater.updateBatteryIndicator(this, (Continuation) cont), 3);
    }

    public final CharSequence getClock() {
        return this.clockView.getText();
    }

    public final View getStatusBarIconsContainer() {
        return this.statusBarIcons;
    }

    @Override
    public TitleViewAdapter getTitleViewAdapter() {
        return this.titleAdapter;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    /**
     * Each call with true registers with NotificationHub and WallpaperRepository. If the context
     * is a LifecycleOwner, it also starts two collectors in its lifecycle scope, one for battery
     * and one for capabilities. Each call with false removes the view from both registries; the
     * collectors are left to the lifecycle scope.
     */
    public final void registerListeners(boolean register) {
        if (register) {
            NotificationHub.register(this);
            WallpaperRepository.listeners.add(this);
            Context context = getContext();
            LifecycleOwner owner = context instanceof LifecycleOwner ? (LifecycleOwner) context : null;
            if (owner != null) {
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(owner), null, (scope, cont) -> TitleBatteryObserver.observeTitleBattery(owner, this, (Continuation) cont), 3);
            }
            Context context2 = getContext();
            LifecycleOwner owner2 = context2 instanceof LifecycleOwner ? (LifecycleOwner) context2 : null;
            if (owner2 != null) {
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(owner2), null, (scope, cont) -> LifecycleStateObserver.observeCapabilities(owner2, this, (Continuation) cont), 3);
                return;
            }
            return;
        }
        NotificationHub.unregister(this);
        WallpaperRepository.listeners.remove(this);
    }

    public final void setClock(CharSequence charSequence) {
        this.clockView.setText(charSequence);
    }

    @Override
    public final boolean hasOverlappingRendering() {
        return false;
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }

    /**
     * Paired with onStart, so listeners stay registered only between start and stop.
     */
    @Override
    public final void onStop(LifecycleOwner owner) {
        registerListeners(false);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    /**
     * Every notification callback just schedules refreshData, which recomputes the badge off the
     * main thread.
     */
    @Override
    public final void onNotificationsChanged(List list) {
        refreshData();
    }

    @Override
    public final void onNotificationPosted(NotificationSource source, NotificationEntry entry) {
        refreshData();
    }

    /**
     * 17 and 66 are the View FOCUS_LEFT and FOCUS_RIGHT directions, and in right-to-left layouts
     * the step is reversed. Example: focus on the label with settings GONE and moving right skips
     * to battery if it is visible. If battery is also hidden, the index runs off the end and focus
     * stays on the label. Views not in the list, and other directions, go to the default search.
     * If that throws, focus stays put.
     */
    @Override
    public final View focusSearch(View view, int direction) {
        View next = null;
        AppUtils.checkParameterNotNull("focused", view);
        List list = this.focusables;
        if (direction == 17 || direction == 66) {
            int indexOf = list.indexOf(view);
            if (indexOf >= 0) {
                int step = direction == 17 ? -1 : 1;
                if (getLayoutDirection() == 1) {
                    step *= -1;
                }
                while (true) {
                    indexOf += step;
                    if (indexOf >= 0 && indexOf < list.size()) {
                        next = (View) list.get(indexOf);
                        if (next.getVisibility() == 0) {
                            break;
                        }
                    } else {
                        next = view;
                        break;
                    }
                }
            }
        }
        if (next != null) {
            return next;
        }
        try {
            View focusSearch = super.focusSearch(view, direction);
            AppUtils.checkNotNullWithName("focusSearch(...)", focusSearch);
            return focusSearch;
        } catch (Exception e) {
            e.printStackTrace();
            return view;
        }
    }

    @Override
    public final void onNotificationRemoved(NotificationSource source, NotificationEntry entry) {
        refreshData();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // ColorCache.listeners is used as a key set with null values. Removing the view on detach
        // keeps that registry from holding views that are gone.
        ColorCache.listeners.put(this, null);
    }

    @Override
    public final void onDetachedFromWindow() {
        ColorCache.listeners.remove(this);
        super.onDetachedFromWindow();
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        registerListeners(true);
    }

    /**
     * A new, different intent URI shows the shortcut, saves the URI for launchWallpaperIntent and
     * spins it once around the Y axis: 2 s long after a 0.6 s delay. The same URI again does
     * nothing, so it does not re-animate. A null URI clears the saved value and hides the view.
     */
    @Override
    public final void onResult(Wallpaper wallpaper) {
        AppUtils.checkParameterNotNull("wallpaper", wallpaper);
        if (wallpaper.getIntentUri() != null) {
            if (!AppUtils.areEqual(wallpaper.getIntentUri(), this.lastWallpaper)) {
                this.wallpaperView.setVisibility(0);
                this.lastWallpaper = wallpaper.getIntentUri();
                this.wallpaperView.animate().setInterpolator(new AnticipateOvershootInterpolator(3.0f)).rotationYBy(360.0f).setDuration(2000L).setStartDelay(600L).start();
                return;
            }
            return;
        }
        this.lastWallpaper = null;
        this.wallpaperView.setVisibility(8);
    }

    /**
     * The badge is computed in a coroutine on the IO dispatcher, so notification callbacks and
     * applySettings return at once.
     */
    public final void refreshData() {
        CoroutineLauncher.launch(CoroutineLauncher.scopeOf(Dispatchers.getIO()), null, (scope, cont) -> NotificationBadgeUpdater.updateNotificationBadge(this, (Continuation) cont), 3);
    }

    /**
     * Reapplies only the status bar tint, the same as the first step of applySettings, without the
     * rest of that work.
     */
    @Override
    public final void fire() {
        this.statusBarIcons.setBackgroundTintList(ColorStateList.valueOf(AppSettings.getColor(AppSettings.statusBarColor)));
    }
}
