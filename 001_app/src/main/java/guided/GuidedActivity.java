package guided;

import android.os.Bundle;

import androidx.leanback.app.GuidedStepSupportFragment;

import app.ui.BaseActivity;

/** An activity that shows one guided screen, its content, as the root guided step. */
public abstract class GuidedActivity extends BaseActivity {
    public final GuidedPresenter content;

    public GuidedActivity(GuidedPresenter content) {
        this.content = content;
    }

    @Override
    public void onCreateContent(Bundle bundle) {
        if (bundle == null) {
            GuidedStepSupportFragment.addAsRoot(this, content, android.R.id.content);
        }
    }
}
