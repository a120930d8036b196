package utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zaldatra.projengmenu.PTApplication;

/** The app's one toaster: a toast of the application, shown on the main thread whichever thread asks. */
public final class Toaster {
    public static void showToast(String text, int duration) {
        Runnable show = () -> Toast.makeText(PTApplication.getInstance(), text, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    /** The generic error toast. */
    public static void showDefault() {
        showToast("An error occurred", Toast.LENGTH_SHORT);
    }
}
