package app.entries;

/** The companion of an activity: which activity it is and whether this device offers it. */
public abstract class ActivityEntry {

    public abstract Class getActivityClass();

    public boolean isAvailable() {
        return true;
    }
}
