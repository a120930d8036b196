/*
 * Process-wide Android application object that publishes itself through a static instance, starts
 * two background startup tasks when created, and holds the theme mode that billing callbacks
 * switch between dark and light. Its static helpers read a manifest meta-data key, load the
 * ptutils native library on demand and combine it with billing state through a native check. Each
 * SharedPreferences lookup through it is wrapped by CachingPreferences, and memory callbacks go to
 * Glide's caches. The statics that reach instance need onCreate to have run first.
 */
package com.zaldatra.projengmenu;

import app.reflect.AppUtils;

import coroutines.CoroutineLauncher;

import billing.BillingState;
import app.billing.CachingPreferences;
import app.billing.ProgramListListener;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.bumptech.glide.Glide;

import core.BackgroundInitTask;
import core.OnCreateTask;
import core.ThemeMode;

import crash.CrashReporter;

import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.Dispatchers;

import logging.Logger;

import monitor.InputState;

import prefs.ServicePreferences;

import app.home.tv.AppSettings;

public class PTApplication extends Application implements ProgramListListener {
    public static PTApplication instance;
    /**
     * One character long, below the two-character threshold in getApiTrackKey, so the first call
     * reads the manifest.
     */
    public static String apiTrackKey = "a";
    /**
     * Deferred, so AppSettings.storeLazy is resolved only when lazyPrefs is first read.
     */
    public static final Lazy lazyPrefs = LazyKt.lazy(() -> AppSettings.storeLazy.getValue());
    // WindowChangeDetectingService's log tag, settings and active input
    public static final String TAG = Logger.TAG;
    public static final ServicePreferences preferences = new ServicePreferences();
    // the same settings, under the name StartAppAtBootActivity writes them
    public static final ServicePreferences prefs = preferences;
    public static final InputState inputState = new InputState();
    public boolean hasSettings;
    public boolean themeReady;
    public boolean nativeLoaded;
    // TV inputs are listed even where the device reports no live TV (TvInputHelper)
    public boolean tvInputsForced;
    public Context baseContext;
    public ThemeMode themeMode = ThemeMode.THEME_DARK;

    public static boolean isSafeMode() {
        try {
            // The && short-circuits, so vs is reached only after ptutils has loaded; any
            // exception, including a null instance before onCreate, yields false.
            return instance.loadNativeLibrary() && vs(!BillingState.active);
        } catch (Exception unused) {
            return false;
        }
    }

    public static final String getApiTrackKey() {
        // Keeps any value of two or more characters; an absent entry is stored as "" and an
        // exception leaves "a", so both are looked up again next call.
        if (apiTrackKey.length() < 2) {
            try {
                String string = instance.getPackageManager().getApplicationInfo(instance.getPackageName(), PackageManager.GET_META_DATA).metaData
                        .getString("com.crashlytics.globalApiKey");
                apiTrackKey = string == null ? "" : string;
            } catch (Exception e) {
                Logger.log(new Object[0]);
            }
        }
        return apiTrackKey;
    }

    @Override // android.content.ContextWrapper
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        this.baseContext = base;
    }

    public final String getLocalizedString(int id, Object... args) {
        AppUtils.checkParameterNotNull("args", args);
        // Both branches resolve against baseContext and fall back to instance when called before
        // attachBaseContext; args, if any, are formatted into the string.
        if (args.length == 0) {
            Context context = this.baseContext;
            if (context == null) {
                context = instance;
            }
            String string = context.getString(id);
            AppUtils.checkNotNullWithName("getString(...)", string);
            return string;
        }
        Context context2 = this.baseContext;
        if (context2 == null) {
            context2 = instance;
        }
        String string = context2.getString(id, Arrays.copyOf(args, args.length));
        AppUtils.checkNotNullWithName("getString(...)", string);
        return string;
    }

    public final boolean isDarkTheme() {
        return this.themeMode == ThemeMode.THEME_DARK;
    }

    // Icon packs, like the other custom icons, come with the purchase
    public final boolean iconPacksDisabled() {
        return isDarkTheme();
    }

    public final boolean loadNativeLibrary() {
        // Only success is remembered: after a failure nativeLoaded stays false, so each later call
        // retries System.loadLibrary and records the failure again.
        if (!this.nativeLoaded) {
            try {
                System.loadLibrary("ptutils");
                this.nativeLoaded = true;
            } catch (Exception e) {
                this.nativeLoaded = false;
                Logger.log(e.getMessage());
                CrashReporter.get().record(e);
            } catch (UnsatisfiedLinkError e2) {
                this.nativeLoaded = false;
                Logger.log(e2.getMessage());
                CrashReporter.get().record(e2);
            }
        }
        return this.nativeLoaded;
    }

    public final void launchStartupTask() {
        CoroutineLauncher.launch(CoroutineLauncher.scopeOf(Dispatchers.getDefault()), null, new BackgroundInitTask(this, null), 3);
    }

    @Override // app.billing.ProgramListListener
    public final void onProgramsLoaded(List productDetailsList) {
        AppUtils.checkParameterNotNull("productDetailsList", productDetailsList);
    }

    @Override // app.billing.ProgramListListener
    public final void onStateChanged(boolean lightTheme) {
        // themeMode starts dark, so isDarkTheme and iconPacksDisabled return true until this
        // callback reports true.
        this.themeMode = lightTheme ? ThemeMode.THEME_LIGHT : ThemeMode.THEME_DARK;
        if (lightTheme) {
            Logger.log(new Object[0]);
        }
    }

    @Override // android.content.ContextWrapper
    public final SharedPreferences getSharedPreferences(String name, int mode) {
        AppUtils.checkParameterNotNull("name", name);
        SharedPreferences sharedPreferences = super.getSharedPreferences(name, mode);
        AppUtils.checkNotNullWithName("getSharedPreferences(...)", sharedPreferences);
        // Each preferences file opened through this context comes back wrapped under its own name.
        return CachingPreferences.wrap(sharedPreferences, name);
    }

    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        // Set before either task is launched so the tasks and static helpers see it; the tasks run
        // on different dispatchers and neither is awaited, so they may finish in any order.
        instance = this;
        CoroutineLauncher.launch(CoroutineLauncher.scopeOf(Dispatchers.getIO()), null, new OnCreateTask(this, null), 3);
        launchStartupTask();
    }

    @Override // android.content.ComponentCallbacks
    public final void onLowMemory() {
        Glide.get(this).clearMemory();
        super.onLowMemory();
    }

    @Override // android.content.ComponentCallbacks2
    public final void onTrimMemory(int level) {
        // 20 is ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN, so at that level or tighter the whole
        // memory cache is cleared before Glide trims.
        if (level >= 20) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
        super.onTrimMemory(level);
    }

    public static final PTApplication getInstance() {
        return instance;
    }

    /** The name LauncherUtils reads the same instance under. */
    public static final PTApplication getAppContext() {
        return instance;
    }

    /**
     * Implemented in ptutils, so it can be called only after loadNativeLibrary has returned true.
     */
    public static final native boolean vs(boolean flag);
}
