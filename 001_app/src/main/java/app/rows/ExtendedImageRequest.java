package app.rows;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import app.billing.LauncherUtils;
import app.home.tv.IconPackLoader;
import app.store.StoreHelper;

/** An installed app's card: its launcher activity, with the app's banner (or icon) and label. */
public final class ExtendedImageRequest extends ImageRequest {
    public final ActivityInfo activityInfo;

    public ExtendedImageRequest(int type, ActivityInfo activityInfo) {
        super(type, StoreHelper.activityKey(activityInfo), LauncherUtils.getAppLabel(activityInfo));
        this.activityInfo = activityInfo;
    }

    @Override
    public Object getImage() {
        // the icon pack's drawable for this activity, when an icon pack is loaded and has one
        String drawable = IconPackLoader.iconMap.get(this.activityInfo.packageName + "/" + this.activityInfo.name);
        if (drawable != null && IconPackLoader.iconPackResources != null) {
            int id = IconPackLoader.iconPackResources.getIdentifier(drawable, "drawable", IconPackLoader.iconPackPackageName);
            if (id != 0) {
                return LauncherUtils.getIconUriForPackage(IconPackLoader.iconPackPackageName, id);
            }
        }
        return LauncherUtils.getBannerOrIconUri(this.activityInfo);
    }

    @Override
    public Intent getLaunchIntent(Context context) {
        return new Intent(Intent.ACTION_MAIN)
                .addCategory(this.type == 3 ? Intent.CATEGORY_LAUNCHER : Intent.CATEGORY_LEANBACK_LAUNCHER)
                .setClassName(this.activityInfo.packageName, this.activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }
}
