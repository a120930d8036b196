package app.home.tasks;

import X1.Y;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import app.billing.KeyedCoroutineTask;
import app.billing.RootShell;
import app.billing.RootStatus;
import app.home.tv.AppSettings;
import app.home.tv.HomeMenuState;
import app.home.tv.PluginManager;
import app.home.tv.ToastHelper;
import app.home.tv.UrlFetcher;
import app.util.TextHelper;

import com.zaldatra.projengmenu.PTApplication;
import com.zaldatra.projengmenu.R;
import com.zaldatra.projengmenu.ui.guidedActions.activities.apps.CleanupActivity;
import com.zaldatra.projengmenu.ui.guidedActions.activities.system.CustomPropsOverrideActivity;
import com.zaldatra.projengmenu.ui.home.MainActivity;

import j$.util.Collection$_EL;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigLoadTask extends KeyedCoroutineTask {
    public static final H7.c_2[] activityReferenceProperties;
    public static final String configFileName;
    public boolean showUpdateNotice;
    public final Y activityReference = new Y(18);

    static {
        B7.n_2 reference = new B7.n_2(ConfigLoadTask.class, "activityReference", "getActivityReference()Landroid/app/Activity;");
        B7.v_2.a.getClass();
        activityReferenceProperties = new H7.c_2[]{reference};
        configFileName = TextHelper.concatTwo(Build.PRODUCT, ".v2.json");
    }

    public ConfigLoadTask(MainActivity mainActivity) {
        super(true, mainActivity.toString());
        this.activityReference.U(activityReferenceProperties[0], mainActivity);
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        B7.l.f("p", (Void[]) objArr);
        RootShell rootShell = RootShell.INSTANCE;
        RootShell.refreshStatus();
        int iLoadConfig = loadConfig(configFileName);
        if (iLoadConfig <= 0) {
            iLoadConfig = loadConfig("generic.v3.json");
            if (iLoadConfig <= 0) {
                PTApplication pTApplication = PTApplication.instance;
                int identifier = o7.t_2.w().getResources().getIdentifier(Build.PRODUCT, "raw", "com.example.projengmenu");
                String productConfig;
                if (identifier > 0 && (productConfig = B7.l.w(o7.t_2.w(), identifier)) != null
                        && (iLoadConfig = parseConfig(productConfig)) < 0) {
                    iLoadConfig = -3;
                } else {
                    String genericConfig = B7.l.w(o7.t_2.w(), R.raw.generic);
                    if (genericConfig != null) {
                        iLoadConfig = parseConfig(genericConfig);
                        if (iLoadConfig < 0) {
                            iLoadConfig = -4;
                        }
                    }
                }
            }
        }
        return iLoadConfig;
    }

    @Override
    public final void onResult(Object obj) {
        String string;
        int iIntValue = ((Number) obj).intValue();
        Activity activity = (Activity) this.activityReference.M(activityReferenceProperties[0], this);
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
                ToastHelper toastHelper = ToastHelper.INSTANCE;
                ToastHelper.show(Build.PRODUCT + " : " + string, 0);
            }
        }
        if (((Boolean) AppSettings.showUpdateNotifications.get()).booleanValue() && this.showUpdateNotice) {
            String strConcatThreeStrings = TextHelper.concatThreeStrings(KeyedCoroutineTask.getStringResource(R.string.app_name), " ", MainActivity.toolsVersion);
            ToastHelper toastHelper2 = ToastHelper.INSTANCE;
            PTApplication pTApplication = PTApplication.instance;
            ToastHelper.show(o7.t_2.w().localizedString(R.string.notification_update_found, strConcatThreeStrings), 1);
        }
        if (iIntValue == 2) {
            HomeMenuState homeMenuState = HomeMenuState.INSTANCE;
            HomeMenuState.refresh(true);
        }
    }

    public final int parseConfig(String str) {
        boolean z = RootShell.status == RootStatus.AVAILABLE;
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject.has("toolsUrl")) {
                String string = jSONObject.getString("toolsUrl");
                B7.l.f("<set-?>", string);
                MainActivity.toolsUrl = string;
                Collection emptyList = o7.p_2.C;
                if (string.length() > 0) {
                    // split the URL on "/" dropping trailing empty parts, keep the last part
                    String url = MainActivity.toolsUrl;
                    Matcher matcher = Pattern.compile("/").matcher(url);
                    List parts;
                    if (!matcher.find()) {
                        parts = a.a_2.U(url.toString());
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
                        ListIterator iterator = parts.listIterator(parts.size());
                        while (iterator.hasPrevious()) {
                            if (((String) iterator.previous()).length() != 0) {
                                kept = o7.n_2.L0(iterator.nextIndex() + 1, parts);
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
                    Matcher matcher = Pattern.compile("-").matcher(fileName);
                    List parts;
                    if (!matcher.find()) {
                        parts = a.a_2.U(fileName.toString());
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
                                kept = o7.n_2.L0(iterator.nextIndex() + 1, parts);
                                break;
                            }
                        }
                    }
                    String[] segments = (String[]) kept.toArray(new String[0]);
                    MainActivity.toolsVersion = segments[1];
                }
            }
            JSONArray jSONArrayJa = jSONObject.getJSONArray("installPackages");
            MainActivity.installPackages.clear();
            int length = jSONArrayJa.length();
            for (int i = 0; i < length; i++) {
                JSONObject jSONObject2 = jSONArrayJa.getJSONObject(i);
                ArrayList arrayList = MainActivity.installPackages;
                String strOptString = jSONObject2.optString("name");
                B7.l.e("optString(...)", strOptString);
                String string2 = J7.n_2.W(strOptString).toString();
                String strOptString2 = jSONObject2.optString("url");
                B7.l.e("optString(...)", strOptString2);
                String url = J7.n_2.W(strOptString2).toString();
                if (url == null) {
                    url = "";
                }
                String strOptString3 = jSONObject2.optString("package");
                B7.l.e("optString(...)", strOptString3);
                arrayList.add(new InstallPackage(string2, url, J7.n_2.W(strOptString3).toString()));
            }
            if (MainActivity.toolsVersion.compareTo("4.63") > 0) {
                this.showUpdateNotice = true;
                Context context = (Activity) this.activityReference.M(activityReferenceProperties[0], this);
                String label = (context != null ? context.getString(R.string.app_name) : null) + " " + MainActivity.toolsVersion;
                ArrayList arrayList2 = MainActivity.installPackages;
                String strConcat = "* " + label + " *";
                String str2 = MainActivity.toolsUrl;
                arrayList2.add(0, new InstallPackage(strConcat, str2, ""));
            }
            Collection$_EL.removeIf(MainActivity.installPackages, new SwitchPredicate(new EmptyEntryPredicate(), 0));
            boolean hadCleanup = CleanupActivity.companion.hasPendingCleanup();
            if (jSONObject.has("uninstallPackages")) {
                JSONArray jSONArrayJa2 = jSONObject.getJSONArray("uninstallPackages");
                MainActivity.uninstallPackages.clear();
                int length2 = jSONArrayJa2.length();
                for (int i2 = 0; i2 < length2; i2++) {
                    String string3 = jSONArrayJa2.getString(i2);
                    ArrayList arrayList3 = MainActivity.uninstallPackages;
                    B7.l.c(string3);
                    arrayList3.add(string3);
                }
                if (CleanupActivity.companion.hasPendingCleanup() != hadCleanup) {
                    z = true;
                }
            }
            boolean hadOverrides = CustomPropsOverrideActivity.companion.hasActiveOverrides();
            if (jSONObject.has("customPropsOverrides")) {
                JSONArray jSONArrayJa3 = jSONObject.getJSONArray("customPropsOverrides");
                MainActivity.propsOverrides.clear();
                int length3 = jSONArrayJa3.length();
                for (int i3 = 0; i3 < length3; i3++) {
                    JSONObject jSONObject3 = jSONArrayJa3.getJSONObject(i3);
                    MainActivity.propsOverrides.add(new String[]{jSONObject3.optString("key"), jSONObject3.optString("value")});
                }
                if (CustomPropsOverrideActivity.companion.hasActiveOverrides() != hadOverrides) {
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
                    B7.l.c(string4);
                    arrayList4.add(string4);
                }
                if (!MainActivity.pluginsBlacklist.isEmpty()) {
                    PluginManager.INSTANCE.getClass();
                    PluginManager.applyBlacklist();
                }
            }
            return z ? 2 : 1;
        } catch (ArrayIndexOutOfBoundsException e) {
            v2.d_2 logger = F8.a_2.a;
            Object[] objArr = {e.getMessage()};
            logger.getClass();
            v2.d_2.z(objArr);
            return -2;
        } catch (JSONException e4) {
            v2.d_2 logger2 = F8.a_2.a;
            Object[] objArr2 = {e4.getMessage()};
            logger2.getClass();
            v2.d_2.z(objArr2);
            return -2;
        }
    }

    public final int loadConfig(String str) {
        UrlFetcher urlFetcher;
        String strReadTextOrDefault;
        int iParseConfig;
        B7.l.p();
        String fileName = MainActivity.configDir + str;
        B7.l.f("filename", fileName);
        strReadTextOrDefault = B7.l.D(fileName, null);
        if (strReadTextOrDefault != null) {
            iParseConfig = parseConfig(strReadTextOrDefault);
            if (iParseConfig > 0) {
                return iParseConfig;
            }
        } else {
            iParseConfig = -99;
        }
        urlFetcher = UrlFetcher.INSTANCE;
        String remoteConfig = UrlFetcher.fetchBody("https://config.example/miproja1/" + str);
        if (remoteConfig != null) {
            return parseConfig(remoteConfig);
        }
        return iParseConfig;
    }
}
