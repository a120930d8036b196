/*
 * Finds the device's launchable activities and reads their labels, icons and launch intents from
 * the package manager, keeping the results in concurrent maps keyed by activity, package name or
 * scope ordinal. getLauncherActivities reads the per-scope lists through getActivitiesForScope,
 * passes each entry through shouldIncludeResolveInfo so that each package keeps one entry, and
 * sorts the result by display name. The activity-list cache is emptied on the first
 * getActivitiesForScope call after iconsLoaded has been set to false; nothing in this object
 * clears the label, install or launch-intent caches. The object also starts activities, with
 * optional parental-control wrapping, restarts this launcher and picks a LauncherVariant from
 * system features.
 */
package app.billing

import android.app.Activity
import android.app.role.RoleManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.LauncherApps
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.net.Uri
import app.display.AspectRatio
import app.home.tv.AppSettings
import app.home.tv.HomeMenuState
import app.util.analytics.ParentalControl
import com.zaldatra.projengmenu.PTApplication
import com.zaldatra.projengmenu.services.ProjectivyAccessibilityService
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import utils.Toaster

object LauncherUtils {
    /**
     * When false, the next getActivitiesForScope call drops every cached activity list and sets it
     * back to true, so any code that resets it forces the package manager to be queried again.
     */
    var iconsLoaded = false
    private val launcherApps: Lazy<LauncherApps> = lazy {
        PTApplication.getAppContext().getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps
    }
    private val labelCache = ConcurrentHashMap<ActivityInfo, String>()
    private val appLabelCache = ConcurrentHashMap<String, String>()
    private val installedCache = ConcurrentHashMap<String, Boolean>()
    /**
     * Keyed by LaunchScope.ordinal. The ALL entry holds its own list built from the ONLY_TV and
     * ONLY_MOBILE entries.
     */
    private val activityListCache = ConcurrentHashMap<Int, List<ResolveInfo>>()
    private val launchIntentCache = ConcurrentHashMap<String, Intent>()
    private val cachedList = ArrayList<ResolveInfo>()

    /**
     * Returns null when DeviceInfo.hasRoleManager is false, so callers must handle a missing
     * RoleManager.
     */
    fun getRoleManager(): RoleManager? {
        if (DeviceInfo.hasRoleManager) {
            return PTApplication.getAppContext().getSystemService(Context.ROLE_SERVICE) as RoleManager
        }
        return null
    }

    /**
     * Returns null when the package has no launch intent or when that intent resolves to no
     * activity.
     */
    fun getLaunchActivityInfo(packageName: String): ActivityInfo? {
        val intent = PTApplication.getAppContext().getPackageManager()
            .getLaunchIntentForPackage(packageName)
        return intent?.resolveActivityInfo(
            PTApplication.getAppContext().getPackageManager(), 0
        )
    }

    @JvmStatic
    fun getActivitiesForScope(scope: LaunchScope): List<ResolveInfo> {
        // the lists are read anew after iconsLoaded was reset (HomeMenuState.refresh)
        if (!iconsLoaded) {
            activityListCache.clear()
            iconsLoaded = true
        }
        // On a cache miss the query runs and its result is stored. Two threads that miss at the
        // same moment may both query, and the last put wins.
        return activityListCache.get(scope.ordinal) ?: run {
            val intent = Intent(Intent.ACTION_MAIN)
            val result: List<ResolveInfo> = when (scope) {
                LaunchScope.ONLY_TV -> {
                    intent.addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)
                    // GET_RESOLVED_FILTER fills ResolveInfo.filter, which shouldIncludeResolveInfo
                    // reads to check for the leanback category.
                    PTApplication.getAppContext().getPackageManager().queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER)
                }
                LaunchScope.ONLY_MOBILE -> {
                    intent.addCategory(Intent.CATEGORY_LAUNCHER)
                    PTApplication.getAppContext().getPackageManager().queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER)
                }
                // Both sub-scopes are filled and cached first. A package that declares both
                // categories therefore appears twice: for example, 3 TV and 5 mobile results give
                // an ALL list of 8.
                LaunchScope.ALL -> {
                    val all = ArrayList<ResolveInfo>()
                    all.addAll(getActivitiesForScope(LaunchScope.ONLY_TV))
                    all.addAll(getActivitiesForScope(LaunchScope.ONLY_MOBILE))
                    all
                }
            }
            activityListCache.put(scope.ordinal, result)
            result
        }
    }

    @JvmStatic
    fun getBannerOrIconUri(info: ActivityInfo): Uri? {
        val pkg = info.packageName
        var res = 0
        // A square icon ratio uses only the icon. Any other ratio prefers the banner and falls
        // back to the icon when bannerResource is 0. If both are 0, the method returns null.
        if (AppSettings.iconAspectRatio.get() == AspectRatio.ASPECT_RATIO_1_1) {
            if (res == 0) res = info.iconResource
        } else {
            res = info.bannerResource
            if (res == 0) res = info.iconResource
        }
        return getIconUriForPackage(pkg, res)
    }

    @JvmStatic
    fun getAppLabel(info: ActivityInfo): String {
        // Cache-aside lookup: the label is loaded from the package manager once per ActivityInfo
        // key and then served from labelCache.
        return labelCache.get(info) ?: info.loadLabel(
            PTApplication.getAppContext().getPackageManager()
        ).toString().also { labelCache.put(info, it) }
    }

    @JvmStatic
    fun getApkLabel(apkPackageName: String): String {
        // A package that is not found logs the exception and caches an empty name, so later calls
        // return it without asking again.
        return appLabelCache.get(apkPackageName) ?: run {
            var name = ""
            try {
                val appInfo = PTApplication.getAppContext().getPackageManager()
                    .getApplicationInfo(apkPackageName, 0)
                name = PTApplication.getAppContext().getPackageManager()
                    .getApplicationLabel(appInfo).toString()
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            appLabelCache.put(apkPackageName, name)
            name
        }
    }

    @JvmStatic
    fun getResourceUri(resources: Resources, resId: Int): Uri {
        return Uri.Builder()
            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(resources.getResourcePackageName(resId))
            .appendPath(resources.getResourceTypeName(resId))
            .appendPath(resources.getResourceEntryName(resId))
            .build()
    }

    @JvmStatic
    fun getIconUriForPackage(packageName: String, resId: Int): Uri? {
        return if (resId > 0) getIconUri(packageName, resId.toString()) else null
    }

    fun getIconUri(packageName: String, iconResPath: String): Uri {
        return Uri.Builder()
            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(packageName)
            .path(iconResPath)
            .build()
    }

    fun createCategoryIntent(info: ActivityInfo, category: String): Intent? {
        val packageManager = PTApplication.getAppContext().getPackageManager()
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(category)
        intent.setPackage(info.packageName)

        // Lists the package's activities that carry the requested category. The loop only checks
        // whether that list is empty: on the first match it returns an intent aimed at info's own
        // class, not at the matched activity, and with no match it returns null.
        val resolveInfos = packageManager.queryIntentActivities(intent, 0)
        for (ignored in resolveInfos) {
            // The copy keeps the MAIN action, category and package from the query intent, but its
            // flags are replaced by the fixed value shown.
            val categoryIntent = Intent(intent).apply { flags = 0x10000000 }
            categoryIntent.setClassName(info.packageName, info.name)
            return categoryIntent
        }
        return null
    }

    @JvmStatic
    fun getLaunchIntent(context: Context, packageName: String): Intent? {
        // A cache hit returns the same Intent instance that was stored earlier.
        val cached = launchIntentCache.get(packageName)
        if (cached is Intent) return cached

        // A leanback launch intent is preferred over the regular one. A null result is not cached,
        // so a package without either intent is looked up again on every call.
        var intent = context.getPackageManager().getLeanbackLaunchIntentForPackage(packageName)
        if (intent == null) {
            intent = context.getPackageManager().getLaunchIntentForPackage(packageName)
        }
        if (intent != null) {
            launchIntentCache[packageName] = intent
            return intent
        }
        return null
    }

    fun getLauncherApps(): LauncherApps {
        return launcherApps.value
    }

    suspend fun queryPackageExists(packageName: String, ignoreCache: Boolean): Boolean {
        // A null package manager returns false without touching the cache. Otherwise a cached
        // answer is used unless ignoreCache is set, and a fresh lookup always overwrites the
        // cached value.
        val packageManager = PTApplication.getAppContext().getPackageManager() ?: return false
        if (!ignoreCache) {
            val cached = installedCache[packageName]
            if (cached != null) return cached
        }
        return withContext(Dispatchers.IO) {
            // getApplicationInfo is called only to see whether it throws NameNotFoundException,
            // which marks the package as absent.
            val exists = try {
                packageManager.getApplicationInfo(packageName, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
            installedCache[packageName] = exists
            exists
        }
    }

    @JvmStatic
    fun isPackageEnabled(packageName: String): Boolean {
        // Blocks the calling thread until queryPackageExists returns. A cache hit returns before
        // any dispatcher switch, while a miss waits for the IO lookup.
        return runBlocking {
            queryPackageExists(packageName, ignoreCache = false) as Boolean
        }
    }

    @JvmStatic
    fun isIntentResolvable(intent: Intent): Boolean {
        val packageManager = PTApplication.getAppContext().getPackageManager() ?: return false
        return intent.resolveActivity(packageManager) != null
    }

    fun isSystemApp(context: Context, packageName: String): Boolean {
        try {
            val ai = context.getPackageManager().getApplicationInfo(packageName, 0)
            if (ai != null) {
                val mask: Int = ApplicationInfo.FLAG_SYSTEM
                // Tests the FLAG_SYSTEM bit. A missing package or any other exception falls
                // through to false.
                if (ai.flags and mask != 0) {
                    return true
                }
            }
        } catch (_: Exception) {
        }
        return false
    }

    @JvmStatic
    fun restartLauncher(context: Context) {
        // Does nothing if this app has no launch intent.
        val intent = getLaunchIntent(context, context.packageName)
        if (intent != null) {
            // makeRestartActivityTask builds an intent that starts the component as the root of a
            // cleared task.
            val restartIntent = Intent.makeRestartActivityTask(intent.component)
            // Menu state is reset and accessibility settings are applied again before the new task
            // starts.
            HomeMenuState.reset()
            ProjectivyAccessibilityService.instance?.applySettings()
            context.startActivity(restartIntent)
            if (context is Activity) {
                context.finish()
            }
        }
    }

    /**
     * Decides whether resolveInfo goes into seenPackages, which holds the entries accepted so far
     * keyed by application package.
     */
    private fun shouldIncludeResolveInfo(
        seenPackages: HashMap<String, ResolveInfo>,
        tvActivities: List<ResolveInfo>,
        resolveInfo: ResolveInfo,
        scope: LaunchScope,
        excludeSelf: Boolean
    ): Boolean {
        val appPkg = resolveInfo.activityInfo.applicationInfo.packageName
        if (excludeSelf && PTApplication.getInstance().packageName == appPkg) {
            return false
        }
        // For the mobile scope, an entry is dropped if its own filter has the leanback category or
        // if any TV entry from the same package has one. This keeps apps that have a TV launcher
        // out of the mobile list.
        if (scope == LaunchScope.ONLY_MOBILE) {
            val activityPkg = resolveInfo.activityInfo.packageName
            val filter = resolveInfo.filter
            if (filter != null && filter.hasCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)) {
                return false
            }
            for (tvInfo in tvActivities) {
                if (tvInfo.activityInfo.packageName == activityPkg) {
                    val tvFilter = tvInfo.filter
                    if (tvFilter != null && tvFilter.hasCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)) {
                        return false
                    }
                }
            }
        }
        // The first entry for a package is always accepted. A later one is accepted only if it is
        // the default, and it then replaces the earlier entry: with activities A and then B
        // (default) in one package, B is kept.
        return if (seenPackages.containsKey(appPkg)) resolveInfo.isDefault else true
    }

    @JvmStatic
    fun startActivitySafely(context: Context, intent: Intent, newTask: Boolean): Boolean {
        // Returns true only when startActivity returns without throwing.
        var launchIntent = intent
        var success = false
        try {
            if (ParentalControl.isEnabled()) {
                launchIntent = ParentalControl.wrapIntent(launchIntent, null, context)
            }
            if (newTask) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // A failure while starting the activity is only logged. A failure in the
            // parental-control wrapping above is caught by the outer block, which also shows the
            // default toast.
            try {
                context.startActivity(launchIntent)
                success = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            Toaster.showDefault()
            e.printStackTrace()
        }
        return success
    }

    @JvmStatic
    fun launchSleepScreen(context: Context): Boolean {
        // Starts a fixed systemui activity by its class name and returns false if that activity is
        // missing or the start throws.
        val intent = Intent(Intent.ACTION_MAIN)
        intent.setClassName("com.android.systemui", "com.android.systemui.Somnambulator")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * The checks run in the order shown and the first match wins. For example, a leanback device
     * where both com.google.android.tvlauncher and com.google.android.leanbacklauncher are system
     * apps gives TV_LAUNCHER.
     */
    fun detectLauncherVariant(context: Context): LauncherVariant {
        if (context.getPackageManager().hasSystemFeature("com.google.android.feature.AMATI_EXPERIENCE")) {
            return LauncherVariant.LAUNCHER_X
        }
        if (context.getPackageManager().hasSystemFeature("amazon.hardware.fire_tv")) {
            return LauncherVariant.FIRE_TV
        }
        if (context.getPackageManager().hasSystemFeature("com.google.android.tv.custom_launcher") &&
            isSystemApp(context, "com.google.android.tvrecommendations")) {
            return LauncherVariant.CUSTOM
        }
        if (context.getPackageManager().hasSystemFeature("android.software.leanback") &&
            isSystemApp(context, "com.google.android.tvlauncher")) {
            return LauncherVariant.TV_LAUNCHER
        }
        if (context.getPackageManager().hasSystemFeature("android.software.leanback") &&
            isSystemApp(context, "com.google.android.leanbacklauncher")) {
            return LauncherVariant.LEANBACK
        }
        if (DeviceInfo.isSamsung) {
            // DeX is active when the configuration's desktop mode field equals the "enabled" constant
            try {
                val config = context.getResources().getConfiguration()
                // Reads the Samsung fields by reflection. getInt(cls) reads a static field and
                // ignores its argument. A missing field throws, is swallowed, and the method
                // returns UNKNOWN.
                val cls = config.javaClass
                if (cls.getField("SEM_DESKTOP_MODE_ENABLED").getInt(cls) ==
                    cls.getField("semDesktopModeEnabled").getInt(config)) {
                    return LauncherVariant.SAMSUNG_DEX
                }
            } catch (_: Exception) {
            }
        }
        return LauncherVariant.UNKNOWN
    }

    @JvmStatic
    @Synchronized
    fun getLauncherActivities(scope: LaunchScope, excludeSelf: Boolean): List<ResolveInfo> {
        // @Synchronized on the object means only one build of this list runs at a time.
        val seenPackages = HashMap<String, ResolveInfo>()
        // The TV list is always fetched because mobile filtering compares against it.
        val tvActivities = getActivitiesForScope(LaunchScope.ONLY_TV)
        val source: List<ResolveInfo> = when (scope) {
            LaunchScope.ONLY_TV -> tvActivities
            else -> getActivitiesForScope(scope)
        }
        for (resolveInfo in source) {
            if (shouldIncludeResolveInfo(seenPackages, tvActivities, resolveInfo, scope, excludeSelf)) {
                val appPkg = resolveInfo.activityInfo.applicationInfo.packageName
                seenPackages.put(appPkg, resolveInfo)
            }
        }
        // The comparator sorts by each entry's loaded label, so building this list loads every
        // kept activity's label.
        return seenPackages.values.sortedWith(ResolveInfo.DisplayNameComparator(PTApplication.getInstance().getPackageManager()))
    }
}
