package unnamed;

import app.entries.ActivityEntry;

/** The companion of a side-panel activity: its number among the companions, and the activity it starts. */
public final class ActivityKey extends ActivityEntry {
    public final int id;
    public final Class activityClass;

    public ActivityKey(int id, Class activityClass) {
        this.id = id;
        this.activityClass = activityClass;
    }

    @Override
    public final Class getActivityClass() {
        return this.activityClass;
    }
}
