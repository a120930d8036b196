package title;

import android.view.View;
import android.widget.Toast;

/** Long click on a title icon (0 settings, 1 notifications): tells what the icon is (its content description). */
public final class TitleLongClickListener implements View.OnLongClickListener {
    public final View view;
    public final int kind;

    public TitleLongClickListener(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View v) {
        Toast.makeText(view.getContext(), view.getContentDescription(), Toast.LENGTH_SHORT).show();
        return true;
    }
}
