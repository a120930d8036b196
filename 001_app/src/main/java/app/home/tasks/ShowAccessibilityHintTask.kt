package app.home.tasks

import app.access.AccessHelper
import com.google.android.material.snackbar.Snackbar
import com.zaldatra.projengmenu.R
import com.zaldatra.projengmenu.ui.home.MainActivity
import kotlinx.coroutines.delay

internal suspend fun MainActivity.showAccessibilityHint() {
    delay(5000)
    if (!AccessHelper.isAccessibilityEnabled()) {
        run {
            var view = mainLayout
            val snackbar = Snackbar.make(view, "ℹ️ " + getString(R.string.accessibility_excuse, getString(R.string.app_name)), Snackbar.LENGTH_INDEFINITE)
            snackbar.setAction(R.string.accessibility_enable_now, ActivityClickListener(1, this))
            snackbar.setDuration(8000)
            snackbar.addCallback(SnackbarDismissCallback())
            snackbar.show()
        }
    }
}
