package base;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;

/** Base of the home: onboarding check, layout, the permissions it still lacks, then the deferred tasks. */
public class BaseActivity extends app.ui.BaseActivity {
    public final LifecycleRegistry lifecycleRegistry = (LifecycleRegistry) getLifecycle();

    public boolean checkOnboarding() {
        return false;
    }

    public void setupLayout(Bundle bundle) {
    }

    public String[] getRequiredPermissions() {
        return new String[0];
    }

    public void startDeferredTasks() {
    }

    @Override
    public void onCreateContent(Bundle bundle) {
        // Onboarding (or the autostart app) took over: it asks for the same permissions itself
        boolean away = checkOnboarding();
        setupLayout(bundle);
        if (!away) {
            ArrayList<String> missing = new ArrayList<>();
            for (String permission : getRequiredPermissions()) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (!missing.isEmpty()) {
                ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 0);
            }
        }
        getWindow().getDecorView().post(this::startDeferredTasks);
    }
}
