package com.zaldatra.projengmenu.utils;

import billing.StorageType;

import com.zaldatra.projengmenu.PTApplication;

/** App-wide helpers. */
public final class PTUtils {

    /** Path of the app's directory of the given type: TEMP = cache dir, FILES = files dir. */
    public static String getDirectory(StorageType type) {
        PTApplication application = PTApplication.getInstance();
        return (type == StorageType.TEMP ? application.getCacheDir() : application.getFilesDir()).getAbsolutePath();
    }

    /** android.os.SystemProperties.get(key) (hidden API), or null when it can't be read. */
    public static String getSystemProperty(String key) {
        try {
            return (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
