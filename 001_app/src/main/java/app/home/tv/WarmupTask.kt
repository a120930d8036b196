package app.home.tv

class WarmupTask {
    suspend fun run() {
        // The flow never completes, so this suspends until the coroutine is cancelled
        NetworkStateCallback.observeCapabilities().collect(ConnectivityCallbackAdapter())
    }
}
