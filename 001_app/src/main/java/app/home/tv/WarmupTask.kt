package app.home.tv

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class WarmupTask(private val kind: Int = 0, c: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    suspend fun run() {
        // The flow never completes, so this suspends until the coroutine is cancelled
        NetworkStateCallback.observeCapabilities().collect(ConnectivityCallbackAdapter())
    }

    override suspend fun invoke(p1: CoroutineScope) = run()
}
