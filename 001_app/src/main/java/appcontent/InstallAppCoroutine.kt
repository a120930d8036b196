package appcontent

import android.app.ProgressDialog
import android.widget.Toast
import app.home.tasks.InstallPackage
import com.zaldatra.projengmenu.ui.guidedActions.activities.apps.InstallAppsActivity
import fetch.DownloadListener
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import utils.Toaster

/** InstallAppsActivity.installApp's block, on the main thread: shows the progress and enqueues the package's download. */
class InstallAppCoroutine(private val pkg: InstallPackage, private val activity: InstallAppsActivity, c: Continuation<*>? = null) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        activity.progressDialog?.dismiss()
        activity.progressDialog = ProgressDialog.show(activity, pkg.description, pkg.url, true, false)
        activity.fetch.enqueue(pkg.url)
    }
}

/** The activity's download listener: the finished file goes to the installer; a failed download opens its URL instead. */
class InstallListener(private val activity: InstallAppsActivity) : DownloadListener {
    override fun onCompleted(file: File, mime: String) {
        activity.progressDialog?.dismiss()
        activity.openApkFile(file, mime)
    }

    override fun onError(url: String, error: Throwable) {
        activity.progressDialog?.dismiss()
        Toaster.showToast(error.message ?: url, Toast.LENGTH_LONG)
        activity.openUrl(url)
    }
}
