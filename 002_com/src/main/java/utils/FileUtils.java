package utils;

import app.reflect.AppUtils;

/** File text as WindowChangeDetectingService reads and writes it: AppUtils. */
public final class FileUtils {
    public static String readFile(String path, String defaultValue) {
        return AppUtils.readTextOrDefault(path, defaultValue);
    }

    public static void writeFile(String path, String text) {
        AppUtils.writeTextFile(path, text);
    }
}
