/*
 * Value object grouping a description, a url and a package name, each checked by
 * AppUtils.checkParameterNotNull in the constructor. Equality, hash and text form all use all
 * three fields.
 */
package app.home.tasks;

import app.reflect.AppUtils;
import app.util.TextHelper;

public final class InstallPackage {
    public final String description;
    public final String packageName;
    public final String url;

    public InstallPackage(String desc, String url, String pkg) {
        AppUtils.checkParameterNotNull("desc", desc);
        AppUtils.checkParameterNotNull("url", url);
        AppUtils.checkParameterNotNull("pkg", pkg);
        this.description = desc;
        this.url = url;
        this.packageName = pkg;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InstallPackage)) {
            return false;
        }
        InstallPackage installPackage = (InstallPackage) obj;
        // Equal only when description, url and packageName all match through AppUtils.areEqual.
        return AppUtils.areEqual(this.description, installPackage.description) && AppUtils.areEqual(this.url, installPackage.url) && AppUtils.areEqual(this.packageName, installPackage.packageName);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The description hash times 31 is passed, with url and 31, to TextHelper.scaledHash, and
        // the packageName hash is added to that result.
        return this.packageName.hashCode() + TextHelper.scaledHash(this.url, this.description.hashCode() * 31, 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Labels use the constructor's parameter names, giving InstallPackage(desc=..., url=...,
        // pkg=...).
        StringBuilder sb = new StringBuilder("InstallPackage(desc=");
        sb.append(this.description);
        sb.append(", url=");
        sb.append(this.url);
        sb.append(", pkg=");
        return TextHelper.appendStrings(sb, this.packageName, ")");
    }
}
