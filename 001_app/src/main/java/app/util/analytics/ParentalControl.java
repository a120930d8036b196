package app.util.analytics;

import android.content.Context;
import android.content.Intent;

/**
 * Parental control: the launch of a locked item goes through the PIN check (ParentalControlCheckActivity), which starts
 * the target once the PIN is right. The app has no lock settings and no PIN entry, so nothing is locked: the check is
 * off and launches go straight through.
 */
public final class ParentalControl {

    /** Whether launches go through the PIN check. */
    public static boolean isEnabled() {
        return false;
    }

    /** The launch of {@code target} through the PIN check; {@code locked} null: as the settings say. */
    public static Intent wrapIntent(Intent target, Boolean locked, Context context) {
        return target;
    }
}
