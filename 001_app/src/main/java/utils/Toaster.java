package utils;

import android.widget.Toast;

import com.zaldatra.projengmenu.PTApplication;

/** The app's toasts. */
public final class Toaster {

    public static void showToast(String text, int duration) {
        Toast.makeText(PTApplication.getInstance(), text, duration).show();
    }

    /** The generic error toast. */
    public static void showDefault() {
        showToast("An error occurred", Toast.LENGTH_SHORT);
    }
}
