/*
 * Stores a set of LibraryVersion values as one string, together with a PlatformInfo.
 * formatVersions joins each entry as name/version, separated by single spaces, in the set's
 * iteration order and with no trailing space. An empty set yields an empty string.
 */
package app.version;

import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionInfo {
    public final String versionList;
    public final PlatformInfo platformInfo;

    public LibraryVersionInfo(Set set, PlatformInfo platformInfo) {
        // Built once here, so later changes to the set don't alter versionList.
        this.versionList = formatVersions(set);
        this.platformInfo = platformInfo;
    }

    public static String formatVersions(Set set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }
}
