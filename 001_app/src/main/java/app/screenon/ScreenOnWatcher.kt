/*
 * Turns screen-on broadcasts into a stream: run registers a receiver that sends each intent action
 * into the producer scope.
 */
package app.screenon

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ScreenOnWatcher(private val context: Context) {
    suspend fun run(scope: ProducerScope<String>) {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // trySend never suspends, so an action is dropped if the channel is full or
                // closed.
                intent.action?.let { scope.trySend(it) }
            }
        }
        val filter = IntentFilter("android.intent.action.SCREEN_ON")
        context.registerReceiver(receiver, filter)
        
        // run stays suspended here, and the receiver is unregistered only when the producer closes
        // or is cancelled.
        scope.awaitClose { context.unregisterReceiver(receiver) }
    }
}
