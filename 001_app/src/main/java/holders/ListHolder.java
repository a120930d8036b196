package holders;

import java.util.ArrayList;

/** The list NotificationListener keeps (its lazy is PreferenceDefaultGetter case 9). */
public final class ListHolder {
    public ArrayList items;
}
