package title;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

/** Click on the title's menu icon (0) or side icon (1): opens the system's wireless settings. */
public final class IconClickListener implements View.OnClickListener {
    public final ImageView view;
    public final int kind;

    public IconClickListener(ImageView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        try {
            view.getContext().startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
