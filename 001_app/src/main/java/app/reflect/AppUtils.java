/*
 * Gathers static helpers for reading bytes and text from content, network and file sources,
 * writing text files, null checks, clamping and comparison, and file cleanup, beside an abstract
 * set of state and control methods (title, key handling, activity, looping, muting, release) that
 * subclasses implement. Every null check sends its exception through sanitizeStackTrace before
 * throwing, so the trace begins outside this class; readUriBytes and writeTextFile run
 * checkParameterNotNull on their own inputs. Most I/O helpers log failures and return null or a
 * default instead of throwing, while openUriStream rethrows any failure unchecked through
 * sneakyThrow.
 */
package app.reflect;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.MimeTypeMap;

import app.util.TextHelper;

import com.zaldatra.projengmenu.PTApplication;

import kotlin.UninitializedPropertyAccessException;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.text.StringsKt;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import logging.Logger;

public abstract class AppUtils {

    // Whether the foreground activity is a launcher, as the accessibility service records it (false while it is off)
    public static boolean onLauncher;

    public static boolean isOnLauncher() {
        return onLauncher;
    }

    public abstract Context getContext();

    public abstract void setTitle(String title);

    public abstract void setSubtitle(CharSequence charSequence);

    public void onStopped() {
    }

    public boolean onKeyEvent(KeyEvent keyEvent) {
        return false;
    }

    public abstract boolean onKeyAction(int keyCode, KeyEvent keyEvent);

    public abstract int getState();

    public abstract boolean isMediaActive();

    public boolean isDefaultState() {
        return false;
    }

    public boolean isReady() {
        return false;
    }

    public abstract void setActive(boolean active);

    public abstract void setPlayerVisible(boolean visible);

    public abstract void setPlaybackEnabled(boolean enabled);

    public abstract void setLooping(boolean looping);

    public abstract void setMuted(boolean muted);

    public abstract void release();

    public boolean isConnected() {
        return false;
    }

    /**
     * Reads the whole resource into memory: URIs whose string starts with "http" in any case go
     * through java.net.URL, all others through the content resolver. Returns null when the stream
     * can't be opened, when it holds zero bytes, or on a logged IOException or OutOfMemoryError.
     */
    public static byte[] readUriBytes(PTApplication app, Uri uri) {
        checkParameterNotNull("uri", uri);
        boolean networkUri = StringsKt.startsWith(uri.toString(), "http", true);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        InputStream openInputStream;
        try {
            if (networkUri) {
                openInputStream = new URL(uri.toString()).openStream();
            } else {
                openInputStream = app.getContentResolver().openInputStream(uri);
            }
            if (openInputStream == null) {
                return null;
            }
            try {
                // Copies in 256-byte chunks, so a 1000-byte source takes reads of 256, 256, 256
                // and 232 bytes, then -1 ends the loop.
                byte[] bArr = new byte[256];
                while (true) {
                    int read = openInputStream.read(bArr, 0, bArr.length);
                    if (read == -1) {
                        break;
                    }
                    byteArrayOutputStream.write(bArr, 0, read);
                }
                byteArrayOutputStream.flush();
            } catch (Throwable th) {
                // On any failure the stream is closed with the original throwable attached, then
                // the error goes on to the outer handlers.
                try {
                    throw th;
                } catch (Throwable th2) {
                    CloseableKt.closeFinally(openInputStream, th);
                    throw th2;
                }
            }
            CloseableKt.closeFinally(openInputStream, null);
            // An empty source is reported as null, the same value a failure gives.
            if (byteArrayOutputStream.size() > 0) {
                return byteArrayOutputStream.toByteArray();
            }
            return null;
        } catch (IOException e) {
            Logger.log(e.toString());
            return null;
        } catch (OutOfMemoryError e2) {
            Logger.log(e2.toString());
            return null;
        }
    }

    /**
     * Joins the file's lines with '\n' and returns defaultValue if the file is missing or empty or
     * any exception occurs. The newline appended after the last line is cut off: lines "a" and "b"
     * build "a\nb\n", returned as "a\nb". A file holding only a line terminator builds "\n" and
     * returns the empty string, not the default.
     */
    public static String readTextOrDefault(String filename, String defaultValue) {
        checkParameterNotNull("filename", filename);
        StringBuilder stringBuilder = new StringBuilder();
        try {
            File file = new File(filename);
            if (!file.exists()) {
                return defaultValue;
            }
            // Resolves symbolic links and relative segments before the file is opened.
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

    /**
     * Drops every frame up to and including the last one whose class equals classNameToDrop, so
     * the trace begins just past it; with no match start is 0 and the trace is unchanged. For
     * frames [X, AppUtils, AppUtils, Caller] the last match is index 2, so X goes too and the new
     * trace is [Caller].
     */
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


    /**
     * Throws Kotlin's lateinit error with the message "lateinit property <name> has not been
     * initialized", with this class's frames trimmed so the trace starts at the code that called
     * this helper.
     */
    public static void throwUninitialized(String propertyName) {
        String message = TextHelper.concatThree("lateinit property ", propertyName, " has not been initialized");
        UninitializedPropertyAccessException exception = new UninitializedPropertyAccessException(message);
        sanitizeStackTrace(exception, AppUtils.class.getName());
        throw exception;
    }

    /**
     * Writes text as UTF-8, replacing any earlier content, after creating missing parent
     * directories and the file. Returns the File on success and null if an IOException occurs
     * while creating, opening, writing or closing; that error is logged.
     */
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
        // Reached only after a successful write, so the stream is non-null here.
        try {
            fileOutputStream.close();
            return file;
        } catch (IOException e3) {
            Log.w("AppUtils", e3.toString());
            return null;
        }
    }

    /**
     * Two nulls are equal, a null and a non-null are not, otherwise a.equals(b) decides.
     */
    public static boolean areEqual(Object a, Object b) {
        if (a == null) {
            return b == null;
        }
        return a.equals(b);
    }

    /**
     * This check and the two below trim this class's frames so the exception appears thrown at the
     * caller; they differ only in message: none, the given text, or "<name> must not be null".
     */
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


    /**
     * The message names the caller found by walking the current thread's stack to the first
     * AppUtils frame, this method, and stepping one further, so a null uri passed to readUriBytes
     * reports AppUtils.readUriBytes.
     */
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
            index++;

            StackTraceElement caller = stackTrace[index];

            // Format : Parameter specified as non-null is null: method com.Pkg.Class.method, parameter paramName
            String message = "Parameter specified as non-null is null: method "
                    + caller.getClassName() + "." + caller.getMethodName()
                    + ", parameter " + paramName;

            NullPointerException result = new NullPointerException(message);

            // Only the trace is trimmed: in the readUriBytes case both AppUtils frames go, so the
            // trace starts at readUriBytes's caller while the message still names readUriBytes.
            sanitizeStackTrace(result, AppUtils.class.getName());
            throw result;
        }
    }

    /**
     * Returns bFloat when aFloat is below it, minimum when aFloat is above it, else aFloat: (5, 0,
     * 3) gives 3 and (-1, 0, 3) gives 0. The lower bound is tested first, so it wins when the
     * bounds are crossed.
     */
    public static float clampFloat(float aFloat, float bFloat, float minimum) {
        return aFloat < bFloat ? bFloat : aFloat > minimum ? minimum : aFloat;
    }

    /**
     * Same bounding as clampFloat with red as the lower bound and green as the upper: (300, 0,
     * 255) gives 255.
     */
    public static int clampInt(int argb, int red, int green) {
        return argb < red ? red : argb > green ? green : argb;
    }

    /**
     * Returns -1, 0 or 1 by comparison rather than subtraction, so extreme values can't overflow.
     */
    public static int compareInts(int red0, int red1) {
        return red0 < red1 ? -1 : red0 == red1 ? 0 : 1;
    }

    /**
     * Children are deleted depth-first before the directory itself, because File.delete fails on a
     * non-empty directory. Only the top file's result is returned and child failures are ignored,
     * so false can mean a remaining child kept the directory alive. A missing path gives false; if
     * listing returns null, deletion of the directory is tried directly.
     */
    public static boolean deleteRecursively(File file) {
        if (!file.exists()) {
            return false;
        }

        if (file.isDirectory()) {
            File[] files = file.listFiles();

            if (files != null) {
                Iterator iterator = ArrayIteratorKt.iterator(files);

                while (iterator.hasNext()) {
                    File child = (File) iterator.next();
                    checkNotNull(child);
                    deleteRecursively(child);
                }
            }
        }

        return file.delete();
    }

    /**
     * Identical references match and non-maps never do; otherwise the two entry sets are compared,
     * which checks keys and values whatever the map implementations are.
     */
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

    /**
     * Returns the absolute path, with a trailing separator, of the first directory under /storage/
     * whose name is two groups of four word characters joined by a hyphen, e.g.
     * /storage/1A2B-3C4D/. The result depends on listFiles order; null comes back when nothing
     * matches or the directory is missing or unreadable.
     */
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

    /**
     * A document URI whose flags carry FLAG_VIRTUAL_DOCUMENT has no direct byte stream, so the
     * provider is asked for stream types matching mimeType and the first is opened through a typed
     * asset descriptor. Other URIs open the same way as in readUriBytes and may yield null from
     * the content resolver. Any throwable, including the FileNotFoundException for a virtual
     * document with a null mimeType or no usable type, is rethrown unchecked.
     */
    public static InputStream openUriStream(PTApplication activityContext, Uri uri, String mimeType) {
        try {
            InputStream resultStream = null;
            boolean isDocUri = DocumentsContract.isDocumentUri(activityContext, uri);

            // Un document virtuel se reconnaît à son drapeau FLAG_VIRTUAL_DOCUMENT
            boolean isVirtual = false;
            if (isDocUri) {
                // Only the flags column is queried; a null cursor or an empty result leaves the
                // document treated as non-virtual.
                Cursor cursor = activityContext.getContentResolver().query(uri, new String[]{DocumentsContract.Document.COLUMN_FLAGS}, null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            int flags = cursor.getInt(0);
                            isVirtual = (flags & DocumentsContract.Document.FLAG_VIRTUAL_DOCUMENT) != 0;
                        }
                    } catch (Throwable e) {
                        CloseableKt.closeFinally(cursor, e);
                        throw e;
                    }
                    CloseableKt.closeFinally(cursor, null);
                }
            }

            if (isVirtual) {
                if (mimeType != null) {
                    String[] streamTypes = activityContext.getContentResolver().getStreamTypes(uri, mimeType);
                    String streamType = null;
                    if (streamTypes != null && streamTypes.length != 0) {
                        streamType = streamTypes[0];
                    }
                    if (streamType != null) {
                        AssetFileDescriptor afd = activityContext.getContentResolver().openTypedAssetFileDescriptor(uri, streamType, null);
                        if (afd != null) {
                            resultStream = afd.createInputStream();
                        }
                    }
                }
                if (resultStream == null) {
                    throw new FileNotFoundException("Aucun type MIME valide pour le fichier virtuel.");
                }
            } else {
                boolean isHttp = StringsKt.startsWith(uri.toString(), "http", true);
                if (isHttp) {
                    resultStream = new URL(uri.toString()).openStream();
                } else {
                    resultStream = activityContext.getContentResolver().openInputStream(uri);
                }
            }

            return resultStream;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Maps the URL's file extension, lowercased with the default locale, to a MIME type; the
     * platform returns null for an unknown or empty extension.
     */
    public static String getMimeType(String uri) {
        // On récupère l'extension
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri);
        checkNotNull(extension);

        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                extension.toLowerCase(Locale.getDefault())
        );
    }


    /**
     * True only for an existing file of non-zero length; a zero-length file is logged, deleted and
     * reported false, and a null or missing path also gives false.
     */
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

    /**
     * Reads a raw resource as text in the platform default charset, adding '\n' after every line,
     * so unlike readTextOrDefault the result keeps its trailing newline. Returns null, logging the
     * resource id, if the resource is missing or reading fails.
     */
    public static String readRawResource(PTApplication appContext, int resId) {
        StringBuilder result = new StringBuilder();
        try {
            InputStream inputStream = appContext.getResources().openRawResource(resId);
            checkNotNullWithName("openRawResource(...)", inputStream);

            // closed once read, or when reading fails
            try (inputStream) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                // Lines are read only while ready() reports input available without blocking.
                while (bufferedReader.ready()) {
                    String readLine = bufferedReader.readLine();
                    result.append(readLine);
                    result.append("\n");
                }
                return result.toString();
            }
        } catch (IOException e) {
            Log.e("AppUtils", String.valueOf(resId));
            return null;
        } catch (Resources.NotFoundException e) {
            Log.e("AppUtils", String.valueOf(resId));
            return null;
        }
    }

    // Relance une exception vérifiée sans la déclarer
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any throwable, checked or not, leaves unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(e) and end the path
        // for the compiler.
        throw (T) thrown;
    }
}
