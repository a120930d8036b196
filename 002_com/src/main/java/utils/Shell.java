package utils;

import app.billing.RootShell;

/** Root commands as WindowChangeDetectingService runs them: RootShell (device su only). */
public final class Shell {
    public static boolean runRootCommand(String command, boolean expandStorage) {
        return RootShell.runCommand(command, expandStorage);
    }
}
