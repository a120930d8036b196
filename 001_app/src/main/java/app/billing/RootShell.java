package app.billing;

import android.os.Environment;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zaldatra.projengmenu.PTApplication;
import com.zaldatra.projengmenu.utils.PTUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;

public final class RootShell {
    public static final RootShell instance = new RootShell();
    public static RootStatus rootStatus = RootStatus.UNKNOWN;
    public static String storagePath = "";

    // Configures the main shell before it is first created
    static {
        ExecutorService service = h7.c_2.C;
        i7.a_2 builder = new i7.a_2();
        builder.b = 8;
        builder.a = 10L;
        synchronized (i7.c_2.class) {
            if (i7.c_2.b || i7.c_2.b() != null) {
                throw new IllegalStateException("The main shell was already created");
            }
            i7.c_2.c = builder;
        }
    }

    public static boolean pathExists(String path) {
        return runCommand(J7.n_2.L("ls [SOURCEPATH] >/dev/null", "[SOURCEPATH]", path, false), false);
    }

    public static boolean checkRoot() {
        boolean rooted;
        Boolean result = h7.c_2.a();
        if (result == null) {
            for (int i = 0; i < 5; i++) {
                runCommand("echo t" + i, false);
            }
            rooted = runCommand("cat /init.rc >/dev/null\n", true);
        } else {
            rooted = Boolean.TRUE.equals(result);
        }
        if (rooted) {
            rootStatus = RootStatus.AVAILABLE;
            Object logger = F8.a_2.a;
            Object[] args = new Object[0];
            logger.getClass();
            v2.d_2.K(args);
        } else {
            rootStatus = RootStatus.UNAVAILABLE;
            Object logger = F8.a_2.a;
            Object[] args = new Object[0];
            logger.getClass();
            v2.d_2.K(args);
        }
        PTApplication application = PTApplication.instance;
        FirebaseAnalytics.getInstance(o7.t_2.w()).setUserProperty("root", rooted ? "1" : "0");
        return rooted;
    }

    public static boolean restoreBackup(String backupPath, boolean compressed) {
        PTUtils utils = PTUtils.INSTANCE;
        StorageDir location = StorageDir.FILES;
        utils.getClass();
        return runCommand(J7.n_2.L(J7.n_2.L(J7.n_2.L(compressed
                ? "(cd [DESTFOLDER] && [BUSYBOX] tar xzvf [BACKUPFILEPATH]) || (cd [DESTFOLDER] && tar xzvf [BACKUPFILEPATH])"
                : "(cd [DESTFOLDER] && [BUSYBOX] tar xvf [BACKUPFILEPATH]) || (cd [DESTFOLDER] && tar xvf [BACKUPFILEPATH])",
                "[BUSYBOX]", B.i.w(PTUtils.getDirPath(location), "busybox"), false), "[DESTFOLDER]", "/system", false),
                "[BACKUPFILEPATH]", backupPath, false), true);
    }

    public static boolean enablePackage(String packageName, boolean useEnable) {
        B7.l.f("packageName", packageName);
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        if (!runCommand(J7.n_2.L(useEnable ? "pm enable [PACKAGE]" : "cmd package install-existing [PACKAGE]", "[PACKAGE]", shellQuote(packageName), false),
                true)) {
            Object logger = F8.a_2.a;
            Object[] args = {packageName};
            logger.getClass();
            v2.d_2.K(args);
            return false;
        }
        return true;
    }

    public static boolean runCommand(String command, boolean expandStorage) {
        B7.l.f("command", command);
        if (expandStorage) {
            // Replace the app-visible storage path with one the root shell can see
            String externalPath = Environment.getExternalStorageDirectory().getPath();
            B7.l.c(externalPath);
            String storage;
            if (!TextUtils.isEmpty(storagePath)) {
                storage = storagePath;
            } else {
                String separator = File.separator;
                String sdPath = Environment.getExternalStorageDirectory().getPath();
                B7.l.c(sdPath);
                if (!pathExists(sdPath)) {
                    storage = J7.n_2.L(sdPath, "/0", "/legacy", false);
                    if (pathExists(storage)) {
                        storagePath = storage;
                    } else {
                        storage = B.i.m("$EMULATED_STORAGE_SOURCE", separator, "0");
                        if (!pathExists(storage)) {
                            storage = B.i.w(separator, "sdcard");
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
            command = J7.n_2.L(command, externalPath, storage, false);
        }
        if (Boolean.FALSE.equals(h7.c_2.a())) {
            Object logger = F8.a_2.a;
            Object[] args = new Object[0];
            logger.getClass();
            v2.d_2.z(args);
            return false;
        }
        boolean success;
        int exitCode;
        try {
            String[] cmd = {command};
            i7.d_2 shell = new i7.d_2();
            shell.s0(cmd);
            C5.q_2 result = shell.t0();
            success = result.k();
            exitCode = result.h();
        } catch (Exception ex) {
            Object logger = F8.a_2.a;
            Object[] args = new Object[0];
            logger.getClass();
            v2.d_2.z(args);
            ex.printStackTrace();
            return false;
        }
        if (!success) {
            if (command.length() > 16) {
                command = command.substring(0, 15);
                B7.l.e("substring(...)", command);
            }
            Object logger = F8.a_2.a;
            Object[] args = {command, exitCode};
            logger.getClass();
            v2.d_2.K(args);
            return false;
        }
        return true;
    }

    public static boolean disablePackage(String packageName, boolean disableOnly) {
        B7.l.f("packageName", packageName);
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        if (!runCommand(J7.n_2.L(disableOnly ? "pm disable-user --user 0 [PACKAGE]" : "pm uninstall --user 0 [PACKAGE]", "[PACKAGE]", shellQuote(packageName),
                false), true)) {
            Object logger = F8.a_2.a;
            Object[] args = {packageName};
            logger.getClass();
            v2.d_2.K(args);
            return false;
        }
        return true;
    }

    // Wraps a value in single quotes so the shell reads it as one literal argument
    private static String shellQuote(String value) {
        return "'" + value.replace("'", "'\\''") + "'";
    }

    public final boolean remountSystem(boolean readOnly) {
        String mode;
        if (readOnly) {
            mode = "ro";
        } else {
            mode = "rw";
        }
        String command = J7.n_2.L(J7.n_2.L(J7.n_2.L("mount -o remount,[READ] [BLOCKPATH] [PARTITIONPATH]", "[PARTITIONPATH]",
                "/system", false), "[BLOCKPATH]", "", false), "[READ]", mode, false);
        if (runCommand(command, true)) {
            runCommand("/system/bin/".concat(command), true);
            return true;
        }
        String fallbackCommand = J7.n_2.L(J7.n_2.L(J7.n_2.L("mount -o remount,[READ] [BLOCKPATH] [PARTITIONPATH]", "[PARTITIONPATH]",
                "/system", false), "[BLOCKPATH]", "", false), "[READ]", mode, false);
        if (runCommand(fallbackCommand, true)) {
            runCommand("/system/bin/".concat(fallbackCommand), true);
            return true;
        }
        Object logger = F8.a_2.a;
        Object[] args = {"/system"};
        logger.getClass();
        v2.d_2.z(args);
        return false;
    }
}
