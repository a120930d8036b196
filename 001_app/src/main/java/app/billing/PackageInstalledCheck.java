/*
 * Answers whether a package is installed by asking PackageManager for its info, stores the answer
 * in LauncherUtils.installedCache and returns it boxed. h makes a fresh copy through j that
 * carries the new completion, then runs that copy's m.
 */
package app.billing;

import android.content.pm.PackageManager;

public final class PackageInstalledCheck extends t7.i implements A7.p_2 {
    public final PackageManager packageManager;
    public final String packageName;

    public PackageInstalledCheck(PackageManager manager, String packageName, r7.c_2 completion) {
        super(2, completion);
        this.packageManager = manager;
        this.packageName = packageName;
    }

    @Override
    public final Object h(Object scope, Object continuation) {
        return ((PackageInstalledCheck) j((R7.y) scope, (r7.c_2) continuation)).m(n7.w_2.a);
    }

    @Override
    public final r7.c_2 j(Object scope, r7.c_2 completion) {
        return new PackageInstalledCheck(packageManager, packageName, completion);
    }

    // Looks the package up and caches whether it is installed
    @Override
    public final Object m(Object result) {
        String name = packageName;
        n7.a_2.f(result);
        boolean installed;
        try {
            PackageManager manager = packageManager;
            // Set before the lookup, so it stays true only when getPackageInfo returns without
            // throwing.
            installed = true;
            manager.getPackageInfo(name, 1);
            LauncherUtils.installedCache.put(name, Boolean.TRUE);
        } catch (PackageManager.NameNotFoundException e) {
            LauncherUtils.installedCache.put(name, Boolean.FALSE);
            installed = false;
        }
        return installed;
    }
}
