package fetch

import android.webkit.MimeTypeMap
import app.home.tv.UrlFetcher
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/** Told on the main thread how a download ended. */
interface DownloadListener {
    fun onCompleted(file: File, mime: String)

    fun onError(url: String, error: Throwable)
}

/**
 * The download client of InstallApps: a URL is enqueued into a file of [dir],
 * named by the URL's last segment, downloaded on Dispatchers.IO; the listener hears the end.
 */
class Downloader(private val dir: File, private val listener: DownloadListener) {
    // the app's one HTTP client (its connection pool and threads), as the config is fetched with
    private val client = UrlFetcher.lazyFetcher.value as OkHttpClient
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    var isClosed = false
        private set

    fun enqueue(url: String) {
        scope.launch {
            try {
                val file = File(dir, url.substringBefore('?').substringAfterLast('/').ifEmpty { "download.apk" })
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP " + response.code + " for " + url)
                    dir.mkdirs()
                    file.outputStream().use { response.body!!.byteStream().copyTo(it) }
                }
                // the type by the file's extension; an APK unless known otherwise
                val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension)
                    ?: if (file.extension == "gz") "application/gzip" else "application/vnd.android.package-archive"
                withContext(Dispatchers.Main) { listener.onCompleted(file, mime) }
            } catch (e: IOException) {
                withContext(Dispatchers.Main) { listener.onError(url, e) }
            }
        }
    }

    fun cancelAll() = scope.coroutineContext.cancelChildren()

    fun close() {
        isClosed = true
        scope.cancel()
    }
}
