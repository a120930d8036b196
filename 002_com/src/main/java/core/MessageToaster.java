package core;

import android.widget.TextView;

import utils.Toaster;

/** Short messages of the accessibility service, the boot receiver and StartAppAtBootActivity, on the app's one
 *  toaster (utils.Toaster). The input label of an overlay is not there: inputView stays null. */
public final class MessageToaster {
    private static final MessageToaster INSTANCE = new MessageToaster();
    public TextView inputView;
    public String inputText;

    public static MessageToaster getInstance() {
        return INSTANCE;
    }

    public void show(String text, int duration) {
        Toaster.showToast(text, duration);
    }
}
