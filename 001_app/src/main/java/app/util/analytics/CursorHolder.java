/*
 * A mutable box for one Cursor, null until something assigns it.
 */
package app.util.analytics;

import android.database.Cursor;

public final class CursorHolder {
    public Cursor cursor;

    public CursorHolder() {
    }
}
