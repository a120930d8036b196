package com.zaldatra.projengmenu;

import tasks.LazyFactory;

import app.reflect.AppUtils;

import async.CoroutineHelper;
import async.DispatcherPool;

import billing.BillingState;
import billing.PrefsRegistry;
import app.billing.ProgramListListener;
import billing.SecurePrefs;

import scheduling.DefaultDispatcher;
import scheduling.IoDispatcher;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.bumptech.glide.Glide;
import com.bumptech.glide.c_2;

import core.BackgroundInitTask;
import core.OnCreateTask;
import core.ThemeMode;

import crash.CrashReporter;

import java.util.Arrays;
import java.util.List;

import lazy.Lazies;
import lazy.Lazy;

import logging.Logger;
import logroot.LogRoot;

import collections.CommonUtils;

import cache.PrefsCache;

public final class PTApplication extends Application implements ProgramListListener {
    public static PTApplication instance;
    public static String apiTrackKey = "a";
    public static final Lazy lazyPrefs = Lazies.create(new LazyFactory(20));
    public boolean hasSettings;
    public boolean themeReady;
    public boolean nativeLoaded;
    public Context baseContext;
    public ThemeMode themeMode = ThemeMode.THEME_DARK;

    public static boolean isSafeMode() {
        try {
            return CommonUtils.app().loadNativeLibrary() && vs(!BillingState.active);
        } catch (Exception unused) {
            return false;
        }
    }

    public static final String getApiTrackKey() {
        if (apiTrackKey.length() < 2) {
            try {
                String string = CommonUtils.app().getPackageManager().getApplicationInfo("com.example.projengmenu", 128).metaData
                        .getString("com.crashlytics.globalApiKey");
                apiTrackKey = string == null ? "" : string;
            } catch (Exception e) {
                Logger tree = LogRoot.TREE;
                tree.getClass();
                Logger.log(new Object[0]);
            }
        }
        return apiTrackKey;
    }

    @Override // android.content.ContextWrapper
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base != null ? c_2.o(base) : null);
    }

    public final String getLocalizedString(int id, Object... args) {
        AppUtils.checkParameterNotNull("args", args);
        if (args.length == 0) {
            Context context = this.baseContext;
            if (context == null) {
                context = CommonUtils.app();
            }
            String string = context.getString(id);
            AppUtils.checkNotNullWithName("getString(...)", string);
            return string;
        }
        Context context2 = this.baseContext;
        if (context2 == null) {
            context2 = CommonUtils.app();
        }
        String string = context2.getString(id, Arrays.copyOf(args, args.length));
        AppUtils.checkNotNullWithName("getString(...)", string);
        return string;
    }

    public final boolean isDarkTheme() {
        return this.themeMode == ThemeMode.THEME_DARK;
    }

    public final boolean loadNativeLibrary() {
        if (!this.nativeLoaded) {
            try {
                System.loadLibrary("ptutils");
                this.nativeLoaded = true;
            } catch (Exception e) {
                this.nativeLoaded = false;
                Logger tree = LogRoot.TREE;
                tree.getClass();
                Logger.log(e.getMessage());
                CrashReporter.get().record(e);
            } catch (UnsatisfiedLinkError e2) {
                this.nativeLoaded = false;
                Logger tree2 = LogRoot.TREE;
                tree2.getClass();
                Logger.log(e2.getMessage());
                CrashReporter.get().record(e2);
            }
        }
        return this.nativeLoaded;
    }

    public final void launchStartupTask() {
        CoroutineHelper.launch(CoroutineHelper.createScope(DispatcherPool.DEFAULT), null, new BackgroundInitTask(this, null), 3);
    }

    @Override // app.billing.ProgramListListener
    public final void onProgramsLoaded(List productDetailsList) {
        AppUtils.checkParameterNotNull("productDetailsList", productDetailsList);
    }

    @Override // app.billing.ProgramListListener
    public final void onStateChanged(boolean lightTheme) {
        this.themeMode = lightTheme ? ThemeMode.THEME_LIGHT : ThemeMode.THEME_DARK;
        if (lightTheme) {
            Logger tree = LogRoot.TREE;
            tree.getClass();
            Logger.log(new Object[0]);
        }
    }

    @Override // android.content.ContextWrapper
    public final SharedPreferences getSharedPreferences(String name, int mode) {
        AppUtils.checkParameterNotNull("name", name);
        PrefsCache prefsCache = PrefsRegistry.cache;
        SharedPreferences sharedPreferences = super.getSharedPreferences(name, mode);
        AppUtils.checkNotNullWithName("getSharedPreferences(...)", sharedPreferences);
        return SecurePrefs.wrap(sharedPreferences, name);
    }

    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        instance = this;
        DefaultDispatcher defaultDispatcher = DispatcherPool.DEFAULT;
        CoroutineHelper.launch(CoroutineHelper.createScope(IoDispatcher.INSTANCE), null, new OnCreateTask(this, null), 3);
        launchStartupTask();
    }

    @Override // android.content.ComponentCallbacks
    public final void onLowMemory() {
        Glide.get(this).clearMemory();
        super.onLowMemory();
    }

    @Override // android.content.ComponentCallbacks2
    public final void onTrimMemory(int level) {
        if (level >= 20) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
        super.onTrimMemory(level);
    }

    public static final PTApplication getInstance() {
        return CommonUtils.app();
    }

    public static final native boolean vs(boolean flag);
}
