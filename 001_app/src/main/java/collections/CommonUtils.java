package collections;

import com.zaldatra.projengmenu.PTApplication;

/** Another accessor of the application: app() = PTApplication.instance. */
public final class CommonUtils {
    public static PTApplication app() {
        return PTApplication.instance;
    }
}
