package app.home.flow

import app.screenon.ScreenOnWatcher
import com.zaldatra.projengmenu.PTApplication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

// The broadcast actions the home reacts to (the screen coming back on), for as long as it is collected
fun homeSideEffects(): Flow<String> = callbackFlow { ScreenOnWatcher(PTApplication.getInstance()).run(this) }
