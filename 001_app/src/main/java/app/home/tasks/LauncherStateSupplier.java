/*
 * Supplies one of two values for the home activity, chosen by the kind given at construction. Kind
 * 0 yields the MainFragment in the main browse container, and any other kind yields whether this
 * app is currently the default home launcher.
 */
package app.home.tasks;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.functions.Supplier;
import app.reflect.AppUtils;

import com.zaldatra.projengmenu.R;
import com.zaldatra.projengmenu.ui.home.MainActivity;
import com.zaldatra.projengmenu.ui.home.MainFragment;

public final class LauncherStateSupplier implements Supplier {
    public final int kind;
    public final MainActivity activity;

    public LauncherStateSupplier(MainActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object get() {
        MainActivity activity = this.activity;
        switch (kind) {
            case 0:
                {
                    // Null when no fragment is attached under that id.
                    return (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);
                }
            default:
                {
                    PackageManager packageManager = ((Context) activity).getPackageManager();
                    AppUtils.checkNotNullWithName("getPackageManager(...)", packageManager);
                    Intent intentAddCategory = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME").addCategory("android.intent.category.DEFAULT");
                    AppUtils.checkNotNullWithName("addCategory(...)", intentAddCategory);
                    // With flags 0 this resolves to the activity the system would start for Home;
                    // when several match and no default is set, it resolves to a chooser instead.
                    ResolveInfo resolveInfoResolveActivity = packageManager.resolveActivity(intentAddCategory, 0);
                    ActivityInfo activityInfo;
                    // Compared case-insensitively with this app's package; a null result or
                    // activityInfo gives a null name, and equalsIgnoreCase(null) is false.
                    return Boolean.valueOf(activity.getPackageName().equalsIgnoreCase((resolveInfoResolveActivity == null || (activityInfo = resolveInfoResolveActivity.activityInfo) == null) ? null : activityInfo.packageName));
                }
        }
    }
}
