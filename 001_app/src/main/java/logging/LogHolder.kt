package logging

/** The MiTV picture adapter's name of the app's log (Logger). */
object LogHolder {
    val logger: LogHolder get() = this

    fun e(vararg args: Any?) {
        Logger.logError(*args)
    }
}
