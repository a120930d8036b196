package app.screenon

import G0.ScreenOnReceiver
import android.content.Context
import android.content.IntentFilter
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ScreenOnWatcher(private val context: Context) {
    suspend fun run(scope: ProducerScope<Unit>) {
        val receiver = ScreenOnReceiver(6, scope)
        val filter = IntentFilter("android.intent.action.SCREEN_ON")
        context.registerReceiver(receiver, filter)
        
        val listener = ScreenOnListener(context, receiver)
        scope.awaitClose(listener)
    }
}
