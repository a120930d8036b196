package accessibility;

import android.content.pm.ActivityInfo;

import com.zaldatra.projengmenu.services.ProjectivyAccessibilityService;

/** The activity in front as the accessibility service sees it (package, class) of a window-state change. */
public final class ActivityKey {
    public final String packageName;
    public final String className;

    public ActivityKey() {
        this("", "");
    }

    public ActivityKey(String packageName, String className) {
        this.packageName = packageName;
        this.className = className;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getClassName() {
        return className;
    }

    /** A HOME activity: this launcher's or another one (the service's list of home activities). */
    public boolean isLauncher() {
        ProjectivyAccessibilityService service = ProjectivyAccessibilityService.instance;
        if (service != null) {
            for (Object item : service.homeActivities) {
                ActivityInfo info = (ActivityInfo) item;
                if (packageName.equals(info.packageName) && (className.equals(info.name) || className.equals(info.targetActivity))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A TV input's screen (the vendor TV-input app, or this app's own input activity). */
    public boolean isTvInput() {
        String pkg = packageName.toLowerCase();
        return pkg.contains("tvinput") || pkg.contains("tvcenter") || className.endsWith(".InternalTvActivity");
    }

    /** No activity: framework windows (dialogs, widgets, the keyboard) and the system UI. */
    public boolean isExcluded() {
        return className.isEmpty() || className.startsWith("android.") || packageName.equals("com.android.systemui");
    }
}
