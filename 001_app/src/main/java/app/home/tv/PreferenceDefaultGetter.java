/*
 * Supplies a default value for each selector number: the app's shared preferences, several
 * colours, a TV-channels preference item, a drawable URI string, a package-enabled check, an empty
 * list holder, a smart-home intent and a temporary file path. Each call to get computes its value
 * again from the application instance, so the result follows current permissions, installed
 * packages and resources.
 */
package app.home.tv;

import app.billing.LauncherUtils;

import billing.StorageType;

import app.billing.TvChannelCursors;

import holders.ListHolder;

import app.functions.Supplier;
import app.reflect.AppUtils;
import app.util.TextHelper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import androidx.core.content.ContextCompat;

import com.zaldatra.projengmenu.PTApplication;
import com.zaldatra.projengmenu.R;
import com.zaldatra.projengmenu.utils.PTUtils;

import java.util.ArrayList;

public final class PreferenceDefaultGetter implements Supplier {
    /**
     * Fixed at construction. The numbers 0 to 10 pick a case, and any other number falls through
     * to the temporary-path default.
     */
    public final int selector;

    public PreferenceDefaultGetter(int selector) {
        this.selector = selector;
    }

    @Override
    public Object get() {

        switch (selector){
            case 0: {
                PTApplication application = PTApplication.instance;
                // Builds the same file name the platform uses for default shared preferences: the
                // package name followed by "_preferences".
                return application.getSharedPreferences(application.getPackageName() + "_preferences", Context.MODE_PRIVATE);
            }
            case 1: {
                PTApplication application = PTApplication.instance;
                return ContextCompat.getColor(application, R.color.default_fast_scroll_color_tv);
            }
            case 2: {
                PTApplication application = PTApplication.instance;
                return ContextCompat.getColor(application, R.color.default_fast_scroll_bgcolor_tv);
            }
            case 3: {
                PTApplication application = PTApplication.instance;
                return ContextCompat.getColor(application, R.color.pt_primary_text_default_material_dark);
            }

            case 4:
                // The default value follows whether the TV permission is held at call time. With n
                // = 240 (binary 11110000), bit 0x10 is set, so flags become 0. Bits 0x4 and 0x8
                // are clear, so both string ids are kept.
                return new PreferenceItem("key_launcher_enable_tv_channels", Boolean.valueOf(TvChannelCursors.hasTvPermission()), R.string.pref_title_enable_tv_channels, R.string.pref_desc_enable_tv_channels, 0, 240);

            case 5: {
                LauncherUtils launcherUtils = LauncherUtils.INSTANCE;
                PTApplication application = PTApplication.instance;
                Resources resources = application.getResources();
                AppUtils.checkNotNullWithName("getResources(...)", resources);

                // Returned as a String, not a Uri, built from the resources of the application
                // instance.
                return LauncherUtils.getResourceUri(resources, R.drawable.default_video).toString();
            }

            case 6: {
                PTApplication application = PTApplication.instance;
                return ContextCompat.getColor(application, R.color.default_fast_scroll_search_color_tv);
            }

            case 7: {
                LauncherUtils launcherUtils = LauncherUtils.INSTANCE;
                // This Boolean default is true only when that package is enabled on the device.
                return LauncherUtils.isPackageEnabled("com.xiaomi.mitv.tvplayer");
            }

            case 8:
                // no default: nothing reads this one
                return null;

            case 9: {
                // Each call makes a new holder with its own empty list, so callers never share one
                // mutable list.
                ListHolder reference = new ListHolder();
                reference.items = new ArrayList<>();
                return reference;
            }

            case 10: {
                Intent intent = new Intent("com.google.android.libraries.tv.smarthome.intent.action.OPEN_SMART_HOME");
                // The explicit component makes the intent start that one activity instead of any
                // handler of the action.
                intent.setComponent(new ComponentName("com.google.android.apps.tv.dreamx", "com.google.android.libraries.tv.smarthome.core.SmartHomeMainActivity"));
                return intent;
            }

            default: {
                StorageType category = StorageType.TEMP;

                // The result is the temporary storage directory followed by "/tmp.txt". For
                // example, a directory of "/cache" gives "/cache/tmp.txt".
                String categoryPath = PTUtils.getDirectory(category);
                String fullPath = TextHelper.concatTwo(categoryPath, "/tmp.txt");
                return fullPath;
            }
        }
    }
}
