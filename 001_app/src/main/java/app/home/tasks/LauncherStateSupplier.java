package app.home.tasks;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.zaldatra.projengmenu.R;
import com.zaldatra.projengmenu.ui.home.MainActivity;
import com.zaldatra.projengmenu.ui.home.MainFragment;

public final class LauncherStateSupplier implements A7.a_2 {
    public final int kind;
    public final MainActivity activity;

    public LauncherStateSupplier(MainActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object b() {
        MainActivity activity = this.activity;
        switch (kind) {
            case 0:
                {
                    MainActivityCompanion companion = MainActivity.companion;
                    return (MainFragment) ((h.k) activity).o().J(R.id.main_browse_fragment);
                }
            default:
                {
                    MainActivityCompanion companion = MainActivity.companion;
                    PackageManager packageManager = ((Context) activity).getPackageManager();
                    B7.l.e("getPackageManager(...)", packageManager);
                    Intent intentAddCategory = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME").addCategory("android.intent.category.DEFAULT");
                    B7.l.e("addCategory(...)", intentAddCategory);
                    ResolveInfo resolveInfoResolveActivity = packageManager.resolveActivity(intentAddCategory, 0);
                    ActivityInfo activityInfo;
                    return Boolean.valueOf("com.example.projengmenu".equalsIgnoreCase((resolveInfoResolveActivity == null || (activityInfo = resolveInfoResolveActivity.activityInfo) == null) ? null : activityInfo.packageName));
                }
        }
    }
}
