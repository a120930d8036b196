package app.reflect;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.webkit.MimeTypeMap;

import app.util.TextHelper;

import kotlin.UninitializedPropertyAccessException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public final class AppUtils {

    // Whether the foreground activity is a launcher, as the accessibility service records it (false while it is off)
    public static boolean onLauncher;

    public static boolean isOnLauncher() {
        return onLauncher;
    }


    public static String readTextOrDefault(String filename, String defaultValue) {
        checkParameterNotNull("filename", filename);
        StringBuilder stringBuilder = new StringBuilder();
        try {
            File file = new File(filename);
            if (!file.exists()) {
                return defaultValue;
            }
            file = file.getCanonicalFile();
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new FileReader(file));
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    stringBuilder.append(readLine);
                    stringBuilder.append('\n');
                }
            } catch (IOException e) {
                Log.e("AppUtils", e.toString());
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                return defaultValue;
            } catch (Throwable th) {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                throw th;
            }
            bufferedReader.close();
            if (stringBuilder.length() > 0) {
                return stringBuilder.substring(0, stringBuilder.length() - 1);
            }
            return defaultValue;
        } catch (Exception e3) {
            Log.e("AppUtils", e3.toString());
            return defaultValue;
        }
    }

    public static void sanitizeStackTrace(RuntimeException throwable, String classNameToDrop) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int length = stackTrace.length;
        int lastIntentionallyDropped = -1;
        for (int index = 0; index < length; index++) {
            if (classNameToDrop.equals(stackTrace[index].getClassName())) {
                lastIntentionallyDropped = index;
            }
        }
        int start = lastIntentionallyDropped + 1;
        StackTraceElement[] newStackTrace = Arrays.copyOfRange(stackTrace, start, length);
        throwable.setStackTrace(newStackTrace);
    }


    public static void throwUninitialized(String propertyName) {
        String message = TextHelper.concatThree("lateinit property ", propertyName, " has not been initialized");
        UninitializedPropertyAccessException exception = new UninitializedPropertyAccessException(message);
        sanitizeStackTrace(exception, AppUtils.class.getName());
        throw exception;
    }

    public static File writeTextFile(String filename, String text) {
        checkParameterNotNull("filename", filename);
        checkParameterNotNull("content", text);
        File file = new File(filename);
        FileOutputStream fileOutputStream = null;
        try {
            try {
                File parent = null;
                if (!file.exists()) {
                    parent = file.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    file.createNewFile();
                }
                fileOutputStream = new FileOutputStream(file);
                byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
                checkNotNullWithName("getBytes(...)", bytes);
                fileOutputStream.write(bytes);
                fileOutputStream.flush();
            } catch (IOException e) {
                Log.w("AppUtils", e.toString());
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e1) {
                        Log.w("AppUtils", e1.toString());
                    }
                }
                return null;
            }
        } catch (Throwable th) {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e2) {
                    Log.w("AppUtils", e2.toString());
                    return null;
                }
            }
            throw th;
        }
        try {
            fileOutputStream.close();
            return file;
        } catch (IOException e3) {
            Log.w("AppUtils", e3.toString());
            return null;
        }
    }

    public static boolean areEqual(Object a, Object b) {
        if (a == null) {
            return b == null;
        }
        return a.equals(b);
    }

    public static void checkNotNull(Object object) {
        if (object == null) {
            NullPointerException result = new NullPointerException();
            sanitizeStackTrace(result, AppUtils.class.getName());
            throw result;
        }
    }


    public static void checkNotNullWithMessage(String message, Object object) {
        if (object == null) {
            NullPointerException result = new NullPointerException(message);
            sanitizeStackTrace(result, AppUtils.class.getName());
            throw result;
        }
    }


    public static void checkNotNullWithName(String name, Object object) {
        if (object == null) {
            NullPointerException result = new NullPointerException(name + " must not be null");
            sanitizeStackTrace(result, AppUtils.class.getName());
            throw result;
        }
    }


    public static void checkParameterNotNull(String paramName, Object object) {
        if (object == null) {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            CharSequence utilityClassName = AppUtils.class.getName();
            int index = 0;

            // On avance jusqu'à la première frame de AppUtils
            while (!stackTrace[index].getClassName().equals(utilityClassName)) {
                index++;
            }
            // On saute les frames jusqu'à l'appelant réel
            while (stackTrace[index].getClassName().equals(utilityClassName)) {
                index++;
            }

            StackTraceElement caller = stackTrace[index];

            // Format : Parameter specified as non-null is null: method com.Pkg.Class.method, parameter paramName
            String message = "Parameter specified as non-null is null: method "
                    + caller.getClassName() + "." + caller.getMethodName()
                    + ", parameter " + paramName;

            NullPointerException result = new NullPointerException(message);

            sanitizeStackTrace(result, AppUtils.class.getName());
            throw result;
        }
    }

    public static float clampFloat(float aFloat, float bFloat, float minimum) {
        return aFloat < bFloat ? bFloat : aFloat > minimum ? minimum : aFloat;
    }

    public static int clampInt(int argb, int red, int green) {
        return argb < red ? red : argb > green ? green : argb;
    }

    public static int compareInts(int red0, int red1) {
        return red0 < red1 ? -1 : red0 == red1 ? 0 : 1;
    }

    public static boolean mapEquals(Object object, Map self) {
        if (self == object) {
            return true;
        } else if (!(object instanceof Map)) {
            return false;
        } else {
            Map<?, ?> otherMap = (Map<?, ?>) object;
            return self.entrySet().equals(otherMap.entrySet());
        }
    }

    public static String findExternalStorageVolume() {
        File storageDir = new File("/storage/");
        if (storageDir.exists()) {
            File[] files = storageDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        String name = file.getName();
                        checkNotNullWithName("getName(...)", name);
                        Pattern compiledPattern = Pattern.compile("\\w{4}-\\w{4}");
                        checkNotNullWithName("compile(...)", compiledPattern);
                        if (compiledPattern.matcher(name).matches()) {
                            return TextHelper.concatTwo(file.getAbsolutePath(), File.separator);
                        }
                    }
                }
            }
        }
        return null;
    }

    public static String getMimeType(String uri) {
        // On récupère l'extension
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri);
        checkNotNull(extension);

        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                extension.toLowerCase(Locale.getDefault())
        );
    }


    public static boolean isNonEmptyFile(String localFilename) {
        if (localFilename != null) {
            File file = new File(localFilename);
            if (file.exists()) {
                if (file.length() == 0) {
                    Log.e("AppUtils", localFilename);
                    file.delete();
                    return false;
                }
                return true;
            }
            return false;
        }
        return false;
    }

    public static String readRawResource(Context appContext, int resId) {
        StringBuilder result = new StringBuilder();
        try {
            InputStream inputStream = appContext.getResources().openRawResource(resId);
            checkNotNullWithName("openRawResource(...)", inputStream);

            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            while (bufferedReader.ready()) {
                String readLine = bufferedReader.readLine();
                result.append(readLine);
                result.append("\n");
            }
            return result.toString();
        } catch (IOException e) {
            Log.e("AppUtils", String.valueOf(resId));
            return null;
        } catch (Resources.NotFoundException e) {
            Log.e("AppUtils", String.valueOf(resId));
            return null;
        }
    }
}
