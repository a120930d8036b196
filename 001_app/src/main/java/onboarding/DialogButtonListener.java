package onboarding;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.zaldatra.projengmenu.ui.onboarding.OnboardingFragment;

/** The buttons of the onboarding's dialogs: 0/1 notification access OK/cancel, 2/3 auto-start warning OK/cancel. */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final OnboardingFragment fragment;
    public final int kind;

    public DialogButtonListener(OnboardingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                // the system screen where the notification access is granted; the warning waits for the return
                try {
                    fragment.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fragment.showFollowUpDialog();
                return;
            case 1:
                fragment.showFollowUpDialog();
                return;
            default:
                // permissions done: on to the next page
                fragment.moveToNextStep();
        }
    }
}
