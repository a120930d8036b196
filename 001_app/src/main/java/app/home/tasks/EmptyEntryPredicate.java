package app.home.tasks;

import app.reflect.AppUtils;

import java.util.function.Predicate;

// Matches install entries that have neither a URL nor a package name
public final class EmptyEntryPredicate implements Predicate<InstallPackage> {
    @Override
    public final boolean test(InstallPackage installPackage) {
        AppUtils.checkParameterNotNull("it", installPackage);
        return installPackage.url.length() == 0 && installPackage.packageName.length() == 0;
    }
}
