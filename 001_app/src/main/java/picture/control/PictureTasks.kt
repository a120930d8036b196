package picture.control

import app.billing.KeyedCoroutineTask
import com.zaldatra.projengmenu.displayProfiles.DisplayProfileManager
import model.PictureListener

/** Reads the picture control in the background (it looks its vendor methods up once), then tells the listener. */
class ListenerTask(private val listener: PictureListener) : KeyedCoroutineTask() {
    override fun doInBackground(vararg params: Any?): Any? = DisplayProfileManager.tvControlLazy.value

    override fun onResult(result: Any?) {
        listener.onPictureChanged()
    }
}

/** Resets the picture of the current source in the background (TvControlBase.reset()). */
class ResetTask : KeyedCoroutineTask(true) {
    override fun doInBackground(vararg params: Any?): Any? {
        (DisplayProfileManager.tvControlLazy.value as TvControlBase?)?.reset()
        return null
    }

    override fun onResult(result: Any?) {}
}
