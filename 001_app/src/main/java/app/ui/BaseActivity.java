package app.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/** Root of the app's activities: applies the theme an activity asks for, then lets it create its content. */
public class BaseActivity extends FragmentActivity {
    public int currentTheme = -1;

    public int getThemeResId() {
        return -1;
    }

    public void onCreateContent(Bundle bundle) {
    }

    public FragmentManager getFragmentManagerCompat() {
        return getSupportFragmentManager();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        int theme = getThemeResId();
        if (theme != -1) {
            setTheme(theme);
            currentTheme = theme;
        }
        super.onCreate(bundle);
        onCreateContent(bundle);
    }
}
