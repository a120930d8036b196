package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import app.ui.BaseActivity;

import com.zaldatra.projengmenu.R;
import com.zaldatra.projengmenu.ui.settings.SettingsFragment;

/**
 * A settings side panel: a pane on the right of the screen showing the settings screens (SettingsFragment), starting
 * with the one {@link #createArguments()} names under "preferenceResource" (default: the main settings).
 */
public class SidePanelActivity extends BaseActivity {

    /** The arguments of the settings tree: the intent's extras; subclasses add their "preferenceResource". */
    public Bundle createArguments() {
        Bundle extras = getIntent().getExtras();
        return extras != null ? new Bundle(extras) : new Bundle();
    }

    @Override
    public int getThemeResId() {
        return R.style.LeanbackPreferences;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        getIntent().putExtras(createArguments());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SettingsFragment()).commit();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        int clickOutsideWidth = getResources().getDimensionPixelSize(R.dimen.lb_settings_pane_horizontal_margin);
        int verticalMargin = getResources().getDimensionPixelSize(R.dimen.lb_settings_pane_vertical_margin);
        int width = getResources().getDimensionPixelSize(R.dimen.lb_settings_pane_width);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        window.setLayout(width, getResources().getDisplayMetrics().heightPixels - verticalMargin * 2);
        window.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.horizontalMargin = clickOutsideWidth / (float) getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(layoutParams);
    }
}
