package app.common;

import com.zaldatra.projengmenu.PTApplication;

/** The running app, as ChannelRow asks for it. */
public final class AppProvider {
    public static PTApplication getInstance() {
        return PTApplication.getInstance();
    }
}
