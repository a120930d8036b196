package launchers;

import android.os.Bundle;

/** An activity with no screen of its own: it launches something else and finishes. */
public abstract class BaseActivity extends app.ui.BaseActivity {

    public abstract boolean launch();

    @Override
    public void onCreateContent(Bundle bundle) {
        if (launch()) {
            finish();
        }
    }
}
