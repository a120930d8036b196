/*
 * Five seconds after starting, shows a snackbar on the main layout if AccessibilityState reports
 * that accessibility is not enabled, with a message and an action to enable it. The task class
 * lets this suspend function run as a coroutine block.
 */
package app.home.tasks

import accessibility.AccessibilityState
import app.home.tv.AppSettings
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.zaldatra.projengmenu.R
import com.zaldatra.projengmenu.ui.home.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun MainActivity.showAccessibilityHint() {
    // delay can be cancelled, so the hint never appears if the coroutine is cancelled within these
    // five seconds.
    delay(5000)
    if (!AccessibilityState.isEnabled()) {
        run {
            var view = mainLayout
            // The message formats accessibility_excuse with the app name and puts an information
            // symbol in front.
            val snackbar = Snackbar.make(view, "ℹ️ " + getString(R.string.accessibility_excuse, getString(R.string.app_name)), Snackbar.LENGTH_INDEFINITE)
            snackbar.setAction(R.string.accessibility_enable_now, ClickHandler(1, this))
            // This replaces the LENGTH_INDEFINITE passed to make with 8000 ms, so the snackbar
            // closes itself after eight seconds unless it is dismissed sooner.
            snackbar.setDuration(8000)
            snackbar.addCallback(SnackbarDismissCallback())
            snackbar.show()
        }
    }
}

class ShowAccessibilityHintTask(private val activity: MainActivity, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = activity.showAccessibilityHint()
}

// The hint is shown once: when it goes away, it is switched off
class SnackbarDismissCallback : BaseTransientBottomBar.BaseCallback<Snackbar>() {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        AppSettings.showAccessibilityHint.set(false)
    }
}
