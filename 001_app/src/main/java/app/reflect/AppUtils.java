package app.reflect;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.KeyEvent;
import android.webkit.MimeTypeMap;

import app.util.TextHelper;

import com.google.android.gms.internal.play_billing.E1;
import com.google.android.gms.internal.play_billing.q2_2;
import com.google.android.gms.internal.play_billing.r2_2;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.zaldatra.projengmenu.PTApplication;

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
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public abstract class AppUtils {

    public abstract Context getContext();

    public abstract void setTitle(String title);

    public abstract void setSubtitle(CharSequence charSequence);

    public m.a_2 startActionMode(a2.e_2 callback) {
        return null;
    }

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

    public abstract void onPurchaseUpdated(q2_2 first, q2_2 second);

    public abstract void onPurchaseFailed(q2_2 node, Thread thread);

    public abstract boolean onPurchaseChecked(r2_2 owner, E1 expected, E1 update);

    public abstract boolean onPurchaseResult(r2_2 owner, Object expected, Object update);

    public abstract boolean onPurchaseMerged(r2_2 owner, q2_2 expected, q2_2 update);

    public abstract void release();

    public boolean isConnected() {
        return false;
    }

    public static byte[] readUriBytes(PTApplication app, Uri uri) {
        checkParameterNotNull("uri", uri);
        boolean networkUri = J7.n_2.Q(uri.toString(), "http", true);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        InputStream openInputStream;
        try {
            if (networkUri) {
                openInputStream = FirebasePerfUrlConnection.openStream(new URL(uri.toString()));
            } else {
                openInputStream = app.getContentResolver().openInputStream(uri);
            }
            if (openInputStream == null) {
                return null;
            }
            try {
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
                try {
                    throw th;
                } catch (Throwable th2) {
                    com.bumptech.glide.c_2.f(openInputStream, th);
                    throw th2;
                }
            }
            com.bumptech.glide.c_2.f(openInputStream, null);
            if (byteArrayOutputStream.size() > 0) {
                return byteArrayOutputStream.toByteArray();
            }
            return null;
        } catch (IOException e) {
            v2.d_2.z(new Object[]{e.toString()});
            return null;
        } catch (OutOfMemoryError e2) {
            v2.d_2.z(new Object[]{e2.toString()});
            return null;
        }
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
                v2.d_2.z(new Object[]{e.toString()});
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
            v2.d_2.z(new Object[]{e3.toString()});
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
        G3.b_2 exception = new G3.b_2(message, false);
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
                byte[] bytes = text.getBytes(J7.a_2.a);
                checkNotNullWithName("getBytes(...)", bytes);
                fileOutputStream.write(bytes);
                fileOutputStream.flush();
            } catch (IOException e) {
                v2.d_2.K(new Object[]{e.toString()});
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e1) {
                        v2.d_2.K(new Object[]{e1.toString()});
                    }
                }
                return null;
            }
        } catch (Throwable th) {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e2) {
                    v2.d_2.K(new Object[]{e2.toString()});
                    return null;
                }
            }
            throw th;
        }
        try {
            fileOutputStream.close();
            return file;
        } catch (IOException e3) {
            v2.d_2.K(new Object[]{e3.toString()});
            return null;
        }
    }

    public static boolean areEqual(Object a, Object b) {
        if (a == null) {
            return b == null;
        }
        return a.equals(b);
    }

    public static x8.d_2 pollNode() throws InterruptedException {
        x8.d_2 delayQueueNode = null;
        x8.d_2 headNode = x8.d_2.l_2;
        AppUtils.checkNotNull(headNode);

        x8.d_2 currentHead = headNode.f;
        if (currentHead == null) {
            long startWait = System.nanoTime();
            x8.d_2.i_2.await(x8.d_2.j, TimeUnit.MILLISECONDS);

            x8.d_2 updatedHead = x8.d_2.l_2;
            AppUtils.checkNotNull(updatedHead);

            if (updatedHead.f == null && System.nanoTime() - startWait >= x8.d_2.k) {
                delayQueueNode = x8.d_2.l_2;
            }
            return delayQueueNode;
        }

        long now = System.nanoTime();
        long waitNanos = currentHead.g - now;
        if (waitNanos > 0) {
            x8.d_2.i_2.await(waitNanos, TimeUnit.NANOSECONDS);
            return delayQueueNode;
        } else {
            x8.d_2 rootNode = x8.d_2.l_2;
            AppUtils.checkNotNull(rootNode);

            rootNode.f = currentHead.f;
            currentHead.f = null;

            return currentHead;
        }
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

    public static boolean deleteRecursively(File file) {
        if (!file.exists()) {
            return false;
        }

        if (file.isDirectory()) {
            File[] files = file.listFiles();

            if (files != null) {
                ArrayIterator iterator = ArrayIterators.c(files);

                while (iterator.hasNext()) {
                    File child = (File) iterator.next();
                    checkNotNull(child);
                    deleteRecursively(child);
                }
            }
        }

        return file.delete();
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

    public static InputStream openUriStream(PTApplication activityContext, Uri uri, String mimeType) {
        try {
            InputStream resultStream = null;
            boolean isDocUri = DocumentsContract.isDocumentUri(activityContext, uri);

            // Un document virtuel se reconnaît à son drapeau FLAG_VIRTUAL_DOCUMENT
            boolean isVirtual = false;
            if (isDocUri) {
                Cursor cursor = activityContext.getContentResolver().query(uri, new String[]{DocumentsContract.Document.COLUMN_FLAGS}, null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            int flags = cursor.getInt(0);
                            isVirtual = (flags & DocumentsContract.Document.FLAG_VIRTUAL_DOCUMENT) != 0;
                        }
                    } catch (Throwable e) {
                        com.bumptech.glide.c_2.f(cursor, e);
                        throw e;
                    }
                    com.bumptech.glide.c_2.f(cursor, null);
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
                boolean isHttp = J7.n_2.Q(uri.toString(), "http", true);
                if (isHttp) {
                    resultStream = FirebasePerfUrlConnection.openStream(new URL(uri.toString()));
                } else {
                    resultStream = activityContext.getContentResolver().openInputStream(uri);
                }
            }

            return resultStream;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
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
                    Object[] arrayOfObject = new Object[0];
                    v2.d_2.z(arrayOfObject);
                    file.delete();
                    return false;
                }
                return true;
            }
            return false;
        }
        return false;
    }

    public static I7.l newLazyInstance(A7.p_2 baseExceptionRef) {
        I7.l newInstance = new I7.l();
        newInstance.F = s8.d_2.j(baseExceptionRef, newInstance, newInstance);
        return newInstance;
    }

    public static String readRawResource(PTApplication appContext, int resId) {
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
            v2.d_2.z(new Object[]{resId});
            return null;
        } catch (Resources.NotFoundException e) {
            v2.d_2.z(new Object[]{resId});
            return null;
        }
    }

    // Relance une exception vérifiée sans la déclarer
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
