package app.billing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Launched by [BillingManager.retryConnection]: waits `reconnectDelay`, doubles it, then starts the billing connection again. */
class ReconnectCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        delay(BillingManager.reconnectDelay)
        BillingManager.reconnectDelay *= 2
        BillingManager.getBillingClient().startConnection(BillingManager.INSTANCE)
    }
}
