/*
 * Runs shell commands as root through a su binary found at a fixed list of paths. On top of that
 * it probes for root, enables, disables or uninstalls packages, restores a tar backup into /system
 * and remounts /system. Every command goes through runCommand, which can rewrite the app's
 * external storage path into one the root shell can see. That path is worked out once and kept in
 * storagePath, and checkRoot records its answer in rootStatus.
 */
package app.billing;

import android.os.Environment;
import android.text.TextUtils;

import app.reflect.AppUtils;

import billing.StorageType;

import com.zaldatra.projengmenu.utils.PTUtils;

import java.io.File;
import java.io.InputStream;

import kotlin.text.StringsKt;

import logging.Logger;

public final class RootShell {
    public static final RootShell instance = new RootShell();
    /**
     * Stays UNKNOWN until checkRoot sets AVAILABLE or UNAVAILABLE.
     */
    public static RootStatus rootStatus = RootStatus.UNKNOWN;
    /**
     * Empty means the root-visible storage path has not been resolved yet; runCommand fills it on
     * first need and reuses it after that.
     */
    public static String storagePath = "";
    // where a rooted Android device keeps su (the host's own su is never used)
    public static String[] suPaths = {"/system/bin/su", "/system/xbin/su", "/sbin/su"};

    /**
     * True when ls run as root exits with 0, with its output discarded. Passing false keeps
     * runCommand from resolving storage, which itself calls this method.
     */
    public static boolean pathExists(String path) {
        return runCommand("ls [SOURCEPATH] >/dev/null".replace("[SOURCEPATH]", path), false);
    }

    public static boolean checkRoot() {
        boolean rooted;
        Boolean result = isAppGrantedRoot();
        // A null answer means a su binary exists, so the only way to know is to run a command
        // through it.
        if (result == null) {
            // Five throwaway echo commands run first; their results are ignored and only the cat
            // of /init.rc decides.
            for (int i = 0; i < 5; i++) {
                runCommand("echo t" + i, false);
            }
            rooted = runCommand("cat /init.rc >/dev/null\n", true);
        } else {
            rooted = Boolean.TRUE.equals(result);
        }
        if (rooted) {
            rootStatus = RootStatus.AVAILABLE;
        } else {
            rootStatus = RootStatus.UNAVAILABLE;
        }
        Logger.log("root", rooted);
        return rooted;
    }

    public static boolean restoreBackup(String backupPath, boolean compressed) {
        StorageType location = StorageType.FILES;
        // Quoted so a path with spaces or quotes reaches tar as one argument.
        backupPath = shellQuote(backupPath);
        // The busybox tar from the app's FILES directory is tried first and the system tar second,
        // both extracting into /system; compressed adds the gzip flag z.
        return runCommand(StringsKt.replace(StringsKt.replace(StringsKt.replace(compressed
                ? "(cd [DESTFOLDER] && [BUSYBOX] tar xzvf [BACKUPFILEPATH]) || (cd [DESTFOLDER] && tar xzvf [BACKUPFILEPATH])"
                : "(cd [DESTFOLDER] && [BUSYBOX] tar xvf [BACKUPFILEPATH]) || (cd [DESTFOLDER] && tar xvf [BACKUPFILEPATH])",
                "[BUSYBOX]", new File(PTUtils.getDirectory(location), "busybox").getPath(), false), "[DESTFOLDER]", "/system", false),
                "[BACKUPFILEPATH]", backupPath, false), true);
    }

    public static boolean enablePackage(String packageName, boolean useEnable) {
        AppUtils.checkParameterNotNull("packageName", packageName);
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        // useEnable picks pm enable; otherwise cmd package install-existing is run for the
        // package.
        if (!runCommand((useEnable ? "pm enable [PACKAGE]" : "cmd package install-existing [PACKAGE]").replace("[PACKAGE]", shellQuote(packageName)),
                true)) {
            Object[] args = {packageName};
            Logger.log(args);
            return false;
        }
        return true;
    }

    public static boolean runCommand(String command, boolean expandStorage) {
        AppUtils.checkParameterNotNull("command", command);
        if (expandStorage) {
            // Replace the app-visible storage path with one the root shell can see
            String externalPath = Environment.getExternalStorageDirectory().getPath();
            AppUtils.checkNotNull(externalPath);
            String storage;
            // Example: with getExternalStorageDirectory at /storage/emulated/0 not listable as
            // root, /storage/emulated/legacy is tried, then $EMULATED_STORAGE_SOURCE/0 left for
            // the shell to expand, then /sdcard. If none of them lists, the original path is
            // stored anyway.
            if (!TextUtils.isEmpty(storagePath)) {
                storage = storagePath;
            } else {
                String separator = File.separator;
                String sdPath = Environment.getExternalStorageDirectory().getPath();
                AppUtils.checkNotNull(sdPath);
                if (!pathExists(sdPath)) {
                    storage = sdPath.replace("/0", "/legacy");
                    if (pathExists(storage)) {
                        storagePath = storage;
                    } else {
                        storage = "$EMULATED_STORAGE_SOURCE" + separator + "0";
                        if (!pathExists(storage)) {
                            storage = separator + "sdcard";
                            if (pathExists(storage)) {
                                storagePath = storage;
                            } else {
                                storagePath = sdPath;
                                storage = sdPath;
                            }
                        } else {
                            storagePath = storage;
                        }
                    }
                } else {
                    storagePath = sdPath;
                    storage = sdPath;
                }
            }
            // Every occurrence of the app's storage path in the command is replaced; a command
            // without it is left unchanged.
            command = command.replace(externalPath, storage);
        }
        boolean success;
        int exitCode;
        try {
            // su -c runs the command as root; no input (a su that asks for a password fails at once), the output is
            // read to the end so the process never blocks on it
            String su = findSu();
            if (su == null) {
                Logger.log("su", "not rooted");
                return false;
            }
            Process process = new ProcessBuilder(su, "-c", command).redirectErrorStream(true).start();
            process.getOutputStream().close();
            InputStream output = process.getInputStream();
            byte[] buffer = new byte[1024];
            while (output.read(buffer) != -1) {
            }
            exitCode = process.waitFor();
            success = exitCode == 0;
        } catch (Exception ex) {
            // no su here (not rooted) or it could not run
            Logger.log("su", ex.getMessage());
            ex.printStackTrace();
            return false;
        }
        if (!success) {
            // A failed command is logged with the exit code and at most its first 15 characters.
            if (command.length() > 16) {
                command = command.substring(0, 15);
                AppUtils.checkNotNullWithName("substring(...)", command);
            }
            Object[] args = {command, exitCode};
            Logger.log(args);
            return false;
        }
        return true;
    }

    public static boolean disablePackage(String packageName, boolean disableOnly) {
        AppUtils.checkParameterNotNull("packageName", packageName);
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        // disableOnly picks disable-user, which keeps the package but turns it off for user 0;
        // otherwise the package is uninstalled for user 0 only.
        if (!runCommand(StringsKt.replace(disableOnly ? "pm disable-user --user 0 [PACKAGE]" : "pm uninstall --user 0 [PACKAGE]", "[PACKAGE]", shellQuote(packageName),
                false), true)) {
            Object[] args = {packageName};
            Logger.log(args);
            return false;
        }
        return true;
    }

    // Wraps a value in single quotes so the shell reads it as one literal argument
    private static String shellQuote(String value) {
        // Example: it's becomes 'it'\''s', which closes the quote, adds an escaped quote and
        // reopens.
        return "'" + value.replace("'", "'\\''") + "'";
    }

    // The first of suPaths the device can run, or null
    private static String findSu() {
        for (String path : suPaths) {
            // canExecute is checked from the app's own process, so a su that is present but not
            // executable by the app is skipped.
            if (new File(path).canExecute()) {
                return path;
            }
        }
        return null;
    }

    // As libsu's Shell.isAppGrantedRoot: FALSE when the device has no su, null while only running su can tell
    private static Boolean isAppGrantedRoot() {
        return findSu() == null ? Boolean.FALSE : null;
    }

    /**
     * readOnly picks ro, else rw; the block path placeholder is emptied, which gives mount -o
     * remount,rw  /system.
     */
    public final boolean remountSystem(boolean readOnly) {
        String mode;
        if (readOnly) {
            mode = "ro";
        } else {
            mode = "rw";
        }
        String command = StringsKt.replace(StringsKt.replace(StringsKt.replace("mount -o remount,[READ] [BLOCKPATH] [PARTITIONPATH]", "[PARTITIONPATH]",
                "/system", false), "[BLOCKPATH]", "", false), "[READ]", mode, false);
        // When the plain mount succeeds, the same command is run once more through
        // /system/bin/mount, its result is ignored, and true is returned.
        if (runCommand(command, true)) {
            runCommand("/system/bin/".concat(command), true);
            return true;
        }
        String fallbackCommand = StringsKt.replace(StringsKt.replace(StringsKt.replace("mount -o remount,[READ] [BLOCKPATH] [PARTITIONPATH]", "[PARTITIONPATH]",
                "/system", false), "[BLOCKPATH]", "", false), "[READ]", mode, false);
        // the same command once more, by the mount binary's full path
        if (runCommand("/system/bin/".concat(fallbackCommand), true)) {
            runCommand("/system/bin/".concat(fallbackCommand), true);
            return true;
        }
        Object[] args = {"/system"};
        Logger.log(args);
        return false;
    }
}
