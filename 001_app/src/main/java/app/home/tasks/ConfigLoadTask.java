/*
 * Loads the device's JSON config in the background and reports the outcome on the UI side. It
 * tries, in order, a local file or remote copy named after Build.PRODUCT, then the generic one,
 * then configs packed as raw resources. doInBackground returns a status code: 1 or 2 from
 * parseConfig on success (2 when the home rows need rebuilding), -2 for a parse failure, -99 when
 * a file was neither on disk nor fetched, and -3 or -4 when a bundled config was used. parseConfig
 * writes into static lists and fields on MainActivity, clearing each list before refilling it, and
 * sets the two flags on this task for onResult to read.
 */
package app.home.tasks;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import app.billing.KeyedCoroutineTask;
import app.billing.RootShell;
import app.billing.RootStatus;
import app.home.tv.AppSettings;
import app.home.tv.HomeMenuState;
import app.home.tv.PluginManager;
import app.home.tv.UrlFetcher;
import app.reflect.AppUtils;
import app.util.TextHelper;

import com.zaldatra.projengmenu.PTApplication;
import com.zaldatra.projengmenu.R;
import com.zaldatra.projengmenu.ui.guidedActions.activities.apps.CleanupActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.system.CustomPropsOverrideActivity;
import com.zaldatra.projengmenu.ui.home.MainActivity;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;

import utils.Toaster;

public final class ConfigLoadTask extends KeyedCoroutineTask {
    public static final String configFileName;
    /**
     * Set by parseConfig when the config names a tools build newer than 4.63; nothing resets it,
     * so a hit during any fallback attempt still shows the notice in onResult.
     */
    public boolean showUpdateNotice;
    // the config shipped in the app was loaded (-3, -4) and changed what is available (2): the rows refresh all the same
    public boolean bundledConfigChanged;
    /**
     * Weak, so a running task does not keep a closed activity from being collected; onResult and
     * parseConfig both cope with it being cleared.
     */
    public final WeakReference<Activity> activityReference;

    static {
        // Built once per process, e.g. a product named abc gives abc.v2.json; loadConfig prefixes
        // it with the config directory or the config URL.
        configFileName = TextHelper.concatTwo(Build.PRODUCT, ".v2.json");
    }

    public ConfigLoadTask(MainActivity mainActivity) {
        super(true, mainActivity.toString());
        this.activityReference = new WeakReference<>(mainActivity);
    }

    /**
     * Stops at the first positive code: PRODUCT.v2.json (disk, then network), generic.v3.json
     * (disk, then network), the raw resource named after the product, then R.raw.generic. E.g.
     * with no files on disk and no network, both names give -99; if the product resource then
     * parses to 1, the task returns -3 and onResult warns that a local config is in use.
     */
    @Override
    public final Object doInBackground(Object[] objArr) {
        AppUtils.checkParameterNotNull("p", objArr);
        // Runs before any parse; parseConfig reads RootShell.rootStatus at its start, and with
        // root available every successful parse returns 2.
        RootShell.checkRoot();
        int iLoadConfig = loadConfig(configFileName);
        if (iLoadConfig <= 0) {
            iLoadConfig = loadConfig("generic.v3.json");
            if (iLoadConfig <= 0) {
                PTApplication pTApplication = PTApplication.instance;
                // getIdentifier returns 0 when the package has no raw resource with the product's
                // name, which the identifier > 0 test catches.
                int identifier = pTApplication.getResources().getIdentifier(Build.PRODUCT, "raw", pTApplication.getPackageName());
                String productConfig;
                // the device's own config shipped in the app, else the generic one: usable, yet not the remote one
                if (identifier > 0 && (productConfig = AppUtils.readRawResource(pTApplication, identifier)) != null
                        && (iLoadConfig = parseConfig(productConfig)) >= 0) {
                    this.bundledConfigChanged = iLoadConfig == 2;
                    iLoadConfig = -3;
                } else {
                    // Reached when the product resource is missing, unreadable or fails to parse;
                    // if R.raw.generic fails to parse, its -2 is returned, and if it can't be
                    // read, the code from generic.v3.json stands.
                    String genericConfig = AppUtils.readRawResource(pTApplication, R.raw.generic);
                    if (genericConfig != null) {
                        iLoadConfig = parseConfig(genericConfig);
                        if (iLoadConfig >= 0) {
                            this.bundledConfigChanged = iLoadConfig == 2;
                            iLoadConfig = -4;
                        }
                    }
                }
            }
        }
        return iLoadConfig;
    }

    /**
     * E.g. -99 matches none of the named cases and is not 0, so it gets the general retrieval
     * error text; -4 maps to an empty string, so falling back to the generic bundled config shows
     * no toast.
     */
    @Override
    public final void onResult(Object obj) {
        String string;
        int iIntValue = ((Number) obj).intValue();
        Activity activity = this.activityReference.get();
        // Stops before any toast or refresh when the activity was collected or is closing; the
        // lists on MainActivity stay as parseConfig left them.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (iIntValue <= 0) {
            if (iIntValue == -4) {
                string = "";
            } else if (iIntValue == -3) {
                string = "Couldn't fetch remote config file. Please make sure your device is connected the network and supported. Using local (outdated?) config.";
            } else if (iIntValue == -2) {
                string = "Couldn't parse config file. Some features may not be available.";
            } else if (iIntValue == -1) {
                string = "Couldn't fetch remote config file. Please make sure your device is connected the network and supported. Some features may not be available.";
            } else if (iIntValue != 0) {
                string = "An error occurred while retrieving config file.";
            } else {
                string = "Config file is empty. Some features may not be available.";
            }
            if (string.length() > 0) {
                Toaster.showToast(Build.PRODUCT + " : " + string, Toast.LENGTH_SHORT);
            }
        }
        // Needs both the user setting and a newer build seen by parseConfig; the label is the app
        // name and toolsVersion, such as AppName 4.70.
        if (((Boolean) AppSettings.showUpdateNotifications.get()).booleanValue() && this.showUpdateNotice) {
            String strConcatThreeStrings = TextHelper.concatThreeStrings(KeyedCoroutineTask.getStringResource(R.string.app_name), " ", MainActivity.toolsVersion);
            PTApplication pTApplication = PTApplication.instance;
            Toaster.showToast(pTApplication.getLocalizedString(R.string.notification_update_found, strConcatThreeStrings), Toast.LENGTH_LONG);
        }
        // A 2 means root is available or a list changed whether an action is available, so the
        // home rows are rebuilt; the flag below triggers the same refresh for -3 and -4.
        if (iIntValue == 2) {
            HomeMenuState.refresh(true);
        }
        if (this.bundledConfigChanged) {
            HomeMenuState.refresh(true);
        }
    }

    /**
     * Returns 2, 1 or -2. installPackages is the only required key; the other keys are applied
     * only when present, so an absent key leaves the earlier value in place. Keys are handled in
     * order, and a JSONException or ArrayIndexOutOfBoundsException stops at once with -2. Values
     * set before the failure stay set, and a list cleared just before it may be left empty or
     * partly filled.
     */
    public final int parseConfig(String str) {
        // Only ever set to true later, so the result is 2 whenever root is available or a list
        // changes whether an action is available.
        boolean z = RootShell.rootStatus == RootStatus.AVAILABLE;
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject.has("toolsUrl")) {
                String string = jSONObject.getString("toolsUrl");
                AppUtils.checkParameterNotNull("<set-?>", string);
                MainActivity.toolsUrl = string;
                Collection emptyList = Collections.emptyList();
                // With an empty toolsUrl the file name is not updated, so the version below comes
                // from whatever MainActivity.toolsFileName already holds.
                if (string.length() > 0) {
                    // split the URL on "/" dropping trailing empty parts, keep the last part
                    String url = MainActivity.toolsUrl;
                    // E.g. a/dl/Tools-4.70-release.apk gives a, dl and Tools-4.70-release.apk, so
                    // that last part is the file name; with a trailing slash, as in a/b/, the
                    // result is b.
                    Matcher matcher = Pattern.compile("/").matcher(url);
                    List parts;
                    if (!matcher.find()) {
                        parts = Collections.singletonList(url.toString());
                    } else {
                        ArrayList found = new ArrayList<>(10);
                        int start = 0;
                        do {
                            found.add(url.subSequence(start, matcher.start()).toString());
                            start = matcher.end();
                        } while (matcher.find());
                        found.add(url.subSequence(start, url.length()).toString());
                        parts = found;
                    }
                    Collection kept = emptyList;
                    if (!parts.isEmpty()) {
                        // Walks back to the last non-empty part and keeps everything up to it; if
                        // every part is empty, kept stays the empty list, and reading its last
                        // element throws ArrayIndexOutOfBoundsException, caught as -2.
                        ListIterator iterator = parts.listIterator(parts.size());
                        while (iterator.hasPrevious()) {
                            if (((String) iterator.previous()).length() != 0) {
                                kept = parts.subList(0, iterator.nextIndex() + 1);
                                break;
                            }
                        }
                    }
                    String[] segments = (String[]) kept.toArray(new String[0]);
                    MainActivity.toolsFileName = segments[segments.length - 1];
                }
                if (MainActivity.toolsFileName.length() > 0) {
                    // split the file name on "-", the second part is the version
                    String fileName = MainActivity.toolsFileName;
                    // Tools-4.70-release.apk splits into Tools, 4.70 and release.apk, so
                    // toolsVersion becomes 4.70.
                    Matcher matcher = Pattern.compile("-").matcher(fileName);
                    List parts;
                    if (!matcher.find()) {
                        parts = Collections.singletonList(fileName.toString());
                    } else {
                        ArrayList found = new ArrayList<>(10);
                        int start = 0;
                        do {
                            found.add(fileName.subSequence(start, matcher.start()).toString());
                            start = matcher.end();
                        } while (matcher.find());
                        found.add(fileName.subSequence(start, fileName.length()).toString());
                        parts = found;
                    }
                    Collection kept = emptyList;
                    if (!parts.isEmpty()) {
                        ListIterator iterator = parts.listIterator(parts.size());
                        while (iterator.hasPrevious()) {
                            if (((String) iterator.previous()).length() != 0) {
                                kept = parts.subList(0, iterator.nextIndex() + 1);
                                break;
                            }
                        }
                    }
                    String[] segments = (String[]) kept.toArray(new String[0]);
                    // A name without a dash leaves one part, so index 1 throws
                    // ArrayIndexOutOfBoundsException and the parse returns -2, with toolsUrl and
                    // toolsFileName already set.
                    MainActivity.toolsVersion = segments[1];
                }
            }
            // getJSONArray throws JSONException when installPackages is missing or not an array,
            // which makes the whole parse return -2.
            JSONArray jSONArrayJa = jSONObject.getJSONArray("installPackages");
            MainActivity.installPackages.clear();
            int length = jSONArrayJa.length();
            for (int i = 0; i < length; i++) {
                JSONObject jSONObject2 = jSONArrayJa.getJSONObject(i);
                ArrayList arrayList = MainActivity.installPackages;
                // optString gives an empty string for a missing key, so each entry is stored with
                // trimmed, non-null fields; entries left with neither URL nor package are removed
                // after the loop.
                String strOptString = jSONObject2.optString("name");
                AppUtils.checkNotNullWithName("optString(...)", strOptString);
                String name = strOptString.trim();
                String strOptString2 = jSONObject2.optString("url");
                AppUtils.checkNotNullWithName("optString(...)", strOptString2);
                String url = strOptString2.trim();
                if (url == null) {
                    url = "";
                }
                String strOptString3 = jSONObject2.optString("package");
                AppUtils.checkNotNullWithName("optString(...)", strOptString3);
                arrayList.add(new InstallPackage(name, url, strOptString3.trim()));
            }
            // 4.70 against 4.63 compares 4 with 4, then 70 with 63, giving a positive result, so
            // the newer build is announced.
            if (compareVersions(MainActivity.toolsVersion, "4.63") > 0) {
                this.showUpdateNotice = true;
                Context context = this.activityReference.get();
                String label = (context != null ? context.getString(R.string.app_name) : null) + " " + MainActivity.toolsVersion;
                ArrayList arrayList2 = MainActivity.installPackages;
                String strConcat = "* " + label + " *";
                String str2 = MainActivity.toolsUrl;
                // Inserted at index 0 so the update entry heads the install list; it carries
                // toolsUrl and no package, so the filter below removes it again when toolsUrl is
                // empty.
                arrayList2.add(0, new InstallPackage(strConcat, str2, ""));
            }
            MainActivity.installPackages.removeIf(new EmptyEntryPredicate());
            // Sampled before the list is replaced and compared after, so a config that turns the
            // cleanup action on or off yields 2 and a refresh.
            boolean hadCleanup = CleanupActivity.ACTION_ID.isAvailable();
            if (jSONObject.has("uninstallPackages")) {
                JSONArray jSONArrayJa2 = jSONObject.getJSONArray("uninstallPackages");
                MainActivity.uninstallPackages.clear();
                int length2 = jSONArrayJa2.length();
                for (int i2 = 0; i2 < length2; i2++) {
                    String string3 = jSONArrayJa2.getString(i2);
                    ArrayList arrayList3 = MainActivity.uninstallPackages;
                    AppUtils.checkNotNull(string3);
                    arrayList3.add(string3);
                }
                if (CleanupActivity.ACTION_ID.isAvailable() != hadCleanup) {
                    z = true;
                }
            }
            // Same before-and-after check, here for the custom props override action.
            boolean hadOverrides = CustomPropsOverrideActivity.factory.isAvailable();
            if (jSONObject.has("customPropsOverrides")) {
                JSONArray jSONArrayJa3 = jSONObject.getJSONArray("customPropsOverrides");
                MainActivity.propsOverrides.clear();
                int length3 = jSONArrayJa3.length();
                for (int i3 = 0; i3 < length3; i3++) {
                    JSONObject jSONObject3 = jSONArrayJa3.getJSONObject(i3);
                    // Each override is stored as a two-element array, key then value, both empty
                    // strings when missing.
                    MainActivity.propsOverrides.add(new String[]{jSONObject3.optString("key"), jSONObject3.optString("value")});
                }
                if (CustomPropsOverrideActivity.factory.isAvailable() != hadOverrides) {
                    z = true;
                }
            }
            if (jSONObject.has("pluginsBlacklist")) {
                JSONArray jSONArrayJa4 = jSONObject.getJSONArray("pluginsBlacklist");
                MainActivity.pluginsBlacklist.clear();
                int length4 = jSONArrayJa4.length();
                for (int i4 = 0; i4 < length4; i4++) {
                    String string4 = jSONArrayJa4.getString(i4);
                    ArrayList arrayList4 = MainActivity.pluginsBlacklist;
                    AppUtils.checkNotNull(string4);
                    arrayList4.add(string4);
                }
                // An empty blacklist array clears the stored list without calling applyBlacklist.
                if (!MainActivity.pluginsBlacklist.isEmpty()) {
                    PluginManager.INSTANCE.getClass();
                    PluginManager.applyBlacklist();
                }
            }
            return z ? 2 : 1;
        } catch (ArrayIndexOutOfBoundsException e) {
            Object[] objArr = {e.getMessage()};
            Logger.log(objArr);
            return -2;
        } catch (JSONException e4) {
            Object[] objArr2 = {e4.getMessage()};
            Logger.log(objArr2);
            return -2;
        }
    }

    /**
     * Tries the copy in MainActivity.configDir and returns its result only when positive;
     * otherwise it fetches the same name from AppSettings.configUrl and returns that parse result.
     * When the fetch gives no body, the local result is returned: -2 for an unparseable file, -99
     * for an unreadable one. E.g. a local file parsing to -2 plus a remote body parsing to 1
     * returns 1.
     */
    public final int loadConfig(String str) {
        UrlFetcher urlFetcher;
        String strReadTextOrDefault;
        int iParseConfig;
        String fileName = MainActivity.configDir + str;
        AppUtils.checkParameterNotNull("filename", fileName);
        strReadTextOrDefault = AppUtils.readTextOrDefault(fileName, null);
        if (strReadTextOrDefault != null) {
            iParseConfig = parseConfig(strReadTextOrDefault);
            if (iParseConfig > 0) {
                return iParseConfig;
            }
        } else {
            iParseConfig = -99;
        }
        urlFetcher = UrlFetcher.INSTANCE;
        // AppSettings.configUrl: "https://config.example/miproja1/" unless set (tests point it at this machine)
        String remoteConfig = UrlFetcher.fetchBody(AppSettings.configUrl.get() + str);
        if (remoteConfig != null) {
            return parseConfig(remoteConfig);
        }
        return iParseConfig;
    }

    // Dotted versions compare part by part as numbers, so 4.100 is above 4.63 (a part's digits; none counts as 0)
    public static int compareVersions(String first, String second) {
        String[] firstParts = first.split("\\.");
        String[] secondParts = second.split("\\.");
        for (int i = 0; i < Math.max(firstParts.length, secondParts.length); i++) {
            int result = versionPart(firstParts, i).compareTo(versionPart(secondParts, i));
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    /**
     * Drops every non-digit and reads the rest as a BigInteger, so 4b counts as 4, rc and a
     * missing part as 0, making 4.63 equal to 4.63.0; BigInteger keeps long digit runs from
     * overflowing.
     */
    private static BigInteger versionPart(String[] parts, int index) {
        String digits = index < parts.length ? parts[index].replaceAll("\\D", "") : "";
        return new BigInteger(digits.isEmpty() ? "0" : digits);
    }
}
