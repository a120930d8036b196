package title;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

/** Click on a network icon of the title (0 menu, 1 side): opens the system's network settings (inferred). */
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
