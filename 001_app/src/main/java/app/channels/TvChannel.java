package app.channels;

import android.content.ContentValues;

/** A row of the TV provider (a preview channel or a program), as its column values. */
public class TvChannel {
    /** The column values (the name its callers read). */
    public ContentValues a = new ContentValues();

    public long getId() {
        Long id = a.getAsLong("_id");
        return id == null ? -1L : id;
    }

    public String getPackageName() {
        return a.getAsString("package_name");
    }

    /** What tells two programs apart: what they open. */
    public String getKey() {
        return a.getAsString("intent_uri");
    }
}
