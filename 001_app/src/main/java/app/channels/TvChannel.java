package app.channels;

import android.content.ContentValues;

/** A row of the TV provider (a preview channel or a program), as its column values. */
public class TvChannel {
    public ContentValues values = new ContentValues();

    public long getId() {
        Long id = values.getAsLong("_id");
        return id == null ? -1L : id;
    }

    public String getPackageName() {
        return values.getAsString("package_name");
    }

    /** What tells two programs apart: what they open. */
    public String getKey() {
        return values.getAsString("intent_uri");
    }
}
