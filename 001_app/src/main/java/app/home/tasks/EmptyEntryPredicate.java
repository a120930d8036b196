package app.home.tasks;

// Matches install entries that have neither a URL nor a package name
public final class EmptyEntryPredicate implements A7.l {
    @Override
    public final Object a(Object obj) {
        InstallPackage installPackage = (InstallPackage) obj;
        B7.l.f("it", installPackage);
        return Boolean.valueOf(installPackage.url.length() == 0 && installPackage.packageName.length() == 0);
    }
}
