package collections;

import com.zaldatra.projengmenu.PTApplication;

/** R8's other name of the application accessor: app() = PTApplication.instance. */
public final class CommonUtils {
    public static PTApplication app() {
        return PTApplication.instance;
    }
}
