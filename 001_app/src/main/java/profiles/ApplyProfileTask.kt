package profiles

import com.zaldatra.projengmenu.displayProfiles.DisplayProfileManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import model.WhiteBalance
import picture.control.TvControlBase

/** Sets the profile's picture values on the TV's picture control (DisplayProfileManager.applyProfile launches it). */
class ApplyProfileTask(private val profile: DisplayProfile, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val control = DisplayProfileManager.tvControlLazy.value as TvControlBase? ?: return
        apply(control, profile.values)
        DisplayProfileManager.lastProfileId = profile.id
    }

    companion object {
        /** The values the picture control has now, by name. */
        @JvmStatic
        fun read(control: TvControlBase): Map<String, Int> {
            val values = linkedMapOf("backlight" to control.getBacklight(), "brightness" to control.getBrightness(),
                "contrast" to control.getContrast(), "saturation" to control.getSaturation(),
                "sharpness" to control.getSharpness(), "hue" to control.getHue(), "gamma" to control.getInvalidValue(),
                "cm" to (if (control.isCmEnabled()) 1 else 0), "dnlp" to (if (control.isDnlpEnabled()) 1 else 0))
            control.getWhiteBalance()?.let {
                values += listOf("blueGain" to it.blueGain, "blueOffset" to it.blueOffset, "greenGain" to it.greenGain,
                    "greenOffset" to it.greenOffset, "redGain" to it.redGain, "redOffset" to it.redOffset)
            }
            // a value the control could not read is not kept
            return values.filterValues { it != Int.MIN_VALUE }
        }

        /** Sets the given values (by name, as read()) on the picture control. */
        @JvmStatic
        fun apply(control: TvControlBase, values: Map<String, Int>) {
            values.forEach { (name, value) ->
                when (name) {
                    "backlight" -> control.setBacklight(value)
                    "brightness" -> control.setBrightness(value)
                    "contrast" -> control.setContrast(value)
                    "saturation" -> control.setSaturation(value)
                    "sharpness" -> control.setSharpness(value)
                    "hue" -> control.setHue(value)
                    "gamma" -> control.onIntChanged(value)
                    "cm" -> control.setCmEnabled(value != 0)
                    "dnlp" -> control.setDnlpEnabled(value != 0)
                }
            }
            if (values.containsKey("blueGain")) {
                control.setWhiteBalance(WhiteBalance(values["blueGain"]!!, values["blueOffset"]!!, values["greenGain"]!!,
                    values["greenOffset"]!!, values["redGain"]!!, values["redOffset"]!!))
            }
        }
    }
}
