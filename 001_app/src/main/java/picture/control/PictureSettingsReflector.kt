/*
 * Connects the app's picture-control calls to a TV picture settings object whose methods are found
 * by name and called through reflection. Each getter and setter handle is looked up once at
 * construction. The init block also resolves the white-balance data class and its six gain and
 * offset fields. Every later call goes through these cached handles against target, and white
 * balance is copied field by field between ColorTempData and an instance of the reflected class.
 * Level, the enabled flag and the HDR override flag are kept only in this object, and the source
 * input comes from the shared companion SourceManager.
 */
package picture.control

import app.home.tv.ColorTemperature
import display.ColorTempData
import display.PictureListener
import logging.LogHolder
import mapping.ColorTempMapper
import mitv.tv.SourceManager
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Picture settings adapter that calls the MiTV picture settings API through reflection.
 */
class PictureSettingsReflector(target: Any?, targetClass: Class<*>) : TvControlBase(target, targetClass) {

    /**
     * Set by setEnabled and returned by getEnabled; no TV method is called for it.
     */
    var pictureLocked = false
    /**
     * Written by setFlag and returned by isFlag; it is separate from isHdrSource, which asks the
     * TV.
     */
    var hdrSourceOverride = false
    /**
     * Starts at 100 and changes only through setLevel; getLevel returns it without reading the TV.
     */
    private var level = 100

    /**
     * Setters are looked up with Integer.TYPE so they match a primitive int parameter; a null
     * handle makes its call throw NullPointerException at the !! below.
     */
    private val getIntensityMethod = findTvMethod("getIntensity")
    private val setIntensityMethod = findTvMethod("setIntensity", Integer.TYPE)
    private val getContrastMethod = findTvMethod("getContrast")
    private val setContrastMethod = findTvMethod("setContrast", Integer.TYPE)
    private val getSaturationMethod = findTvMethod("getSaturation")
    private val setSaturationMethod = findTvMethod("setSaturation", Integer.TYPE)
    private val getSharpnessMethod = findTvMethod("getSharpness")
    private val setSharpnessMethod = findTvMethod("setSharpness", Integer.TYPE)
    private val getHueMethod = findTvMethod("getHue")
    private val setHueMethod = findTvMethod("setHue", Integer.TYPE)
    private val getDynamicColorEnableMethod = findTvMethod("getDynamicColorEnable")
    private val setDynamicColorEnableMethod = findTvMethod("setDynamicColorEnable", Integer.TYPE)
    private val getDynamicContrastEnableMethod = findTvMethod("getDynamicContrastEnable")
    private val setDynamicContrastEnableMethod = findTvMethod("setDynamicContrastEnable", Integer.TYPE)
    private val getBacklightMethod = findTvMethod("getBacklight")
    private val setBacklightMethod = findTvMethod("setBacklight", Integer.TYPE)
    private val getProjectorBacklightModeMethod = findTvMethod("GetProjectorBacklightMode")
    private val setProjectorBacklightModeMethod = findTvMethod("SetProjectorBacklightMode", Integer.TYPE)
    private val getProjectOrientationMethod = findTvMethod("GetProjectorOrientation")
    private val setProjectOrientationMethod = findTvMethod("SetProjectorOrientation", Integer.TYPE)
    private val getGammaMethod = findTvMethod("getGamma")
    private val setGammaMethod = findTvMethod("setGamma", Integer.TYPE)
    private val getHdmiColorRangeMethod = findTvMethod("getHdmiColorRange")
    private val setHdmiColorRangeMethod = findTvMethod("setHdmiColorRange", Integer.TYPE)
    private val getNoiseReductionModeMethod = findTvMethod("getNoiseReductionMode")
    private val setNoiseReductionModeMethod = findTvMethod("setNoiseReductionMode", Integer.TYPE)
    private val getSceneModeMethod = findTvMethod("getSceneMode")
    private val setSceneModeMethod = findTvMethod("setSceneMode", Integer.TYPE)
    private val getColorTempMethod = findTvMethod("getColorTemp")
    private val setColorTempMethod = findTvMethod("setColorTemp", Integer.TYPE)
    /**
     * These stay null until init fills them; when a lookup fails, the ones after it stay null.
     */
    private var colorTempDataClass: Class<*>? = null
    private var blueGainField: Field? = null
    private var blueOffsetField: Field? = null
    private var greenGainField: Field? = null
    private var greenOffsetField: Field? = null
    private var redGainField: Field? = null
    private var redOffsetField: Field? = null
    private var getUserColorTempDataMethod: Method? = null
    private var setUserColorTempDataMethod: Method? = null
    private val isHdrSourceMethod = findTvMethod("isHdrSource")

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay below the null initializers above; placed before them, those initializers would wipe
     * out what it sets.
     */
    init {
        try {
            // A nested class is named with $ in its binary form, which is the form Class.forName
            // needs.
            val dataClass = Class.forName("mitv.display.PictureSettingsManager\$ColorTempratureData")
            this.colorTempDataClass = dataClass
            this.blueGainField = dataClass.getDeclaredField("blueGain")
            this.blueOffsetField = dataClass.getDeclaredField("blueOffset")
            this.greenGainField = dataClass.getDeclaredField("greenGain")
            this.greenOffsetField = dataClass.getDeclaredField("greenOffset")
            this.redGainField = dataClass.getDeclaredField("redGain")
            this.redOffsetField = dataClass.getDeclaredField("redOffset")
        } catch (e: Exception) {
            // Fields found before the failure keep their values; if greenOffset is missing, the
            // blue fields and greenGain are set, greenOffsetField and both red fields stay null,
            // and createColorTempData then fails at the greenOffset step and returns null.
            LogHolder.logger.e()
        }
        // The getter takes no parameters, so it is looked up even when the data class was not
        // found.
        getUserColorTempDataMethod = findTvMethod("getUserColorTempData")
        if (colorTempDataClass != null) // without the data class there is no white balance to set
            setUserColorTempDataMethod = findTvMethod("setUserColorTempData", colorTempDataClass!!)
    }

    override fun registerListener(listener: PictureListener) {
        ListenerTask(listener).launchKeyed("")
    }

    override fun setBacklight(value: Int) = trySet(setBacklightMethod!!, value)

    /**
     * Brightness is written through the TV's setIntensity, and getBrightness reads getIntensity.
     */
    override fun setBrightness(value: Int) = trySet(setIntensityMethod!!, value)

    override fun setContrast(value: Int) = trySet(setContrastMethod!!, value)

    override fun setEnabled(enabled: Boolean) {
        pictureLocked = enabled
    }

    override fun setCmEnabled(cmEnabled: Boolean) = trySet(setDynamicColorEnableMethod!!, if (cmEnabled) 1 else 0)

    /**
     * False writes 4 rather than 0; isDnlpEnabled counts only 1 as on, so a written 4 reads back
     * as false.
     */
    override fun setDnlpEnabled(dnlpEnabled: Boolean) = trySet(setDynamicContrastEnableMethod!!, if (dnlpEnabled) 1 else 4)

    /**
     * Writes gamma, and getInvalidValue reads the same TV value back.
     */
    override fun onIntChanged(value: Int) {
        trySet(setGammaMethod!!, value)
    }

    override fun setHue(value: Int) = trySet(setHueMethod!!, value)

    override fun setFlag(flag: Boolean) {
        hdrSourceOverride = flag
    }

    override fun setSaturation(value: Int) = trySet(setSaturationMethod!!, value)

    override fun setSharpness(value: Int) = trySet(setSharpnessMethod!!, value)

    override fun setWhiteBalance(colorTempData: ColorTempData): Boolean {
        return try {
            // A local val allows the smart cast to non-null, which the mutable property would not
            // allow.
            val setUserColorTempDataMethod = setUserColorTempDataMethod
            if (setUserColorTempDataMethod != null) {
                val data = createColorTempData(colorTempData)
                if (data == null) return false
                // If the TV method returns something that is not a Boolean, the cast throws and
                // the catch below answers false.
                setUserColorTempDataMethod.invoke(target, data) as Boolean
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    override fun setLevel(value: Int) {
        level = value
    }

    /**
     * Builds the object with the no-argument constructor and copies all six values into it. A
     * missing class, a null field or a missing constructor leads to the catch, so callers get
     * either a full object or null.
     */
    fun createColorTempData(colorTempData: ColorTempData): Any? {
        var obj: Any? = null
        try {
            val constructor = colorTempDataClass!!.getDeclaredConstructor()
            obj = constructor.newInstance()
            this.blueGainField!!.set(obj, colorTempData.blueGain)
            this.blueOffsetField!!.set(obj, colorTempData.blueOffset)
            this.greenGainField!!.set(obj, colorTempData.greenGain)
            this.greenOffsetField!!.set(obj, colorTempData.greenOffset)
            this.redGainField!!.set(obj, colorTempData.redGain)
            redOffsetField!!.set(obj, colorTempData.redOffset)
            return obj
        } catch (e: Exception) {
            LogHolder.logger.e(null)
            obj = null // a part set is no white balance to write
            return obj
        }
    }

    override fun resetPicture() {
        ResetTask().launchKeyed("")
    }

    override fun getBacklight() = invokeInt(this.getBacklightMethod!!)

    override fun getBrightness() = invokeInt(this.getIntensityMethod!!)

    override fun getContrast() = invokeInt(this.getContrastMethod!!)

    override fun getColorTemperature(): ColorTemperature {
        val source = getSourceInput()
        // Matches the raw source number against SourceInput.value. A number with no matching entry
        // throws; this includes Int.MIN_VALUE from a missing SourceManager unless some entry has
        // that value.
        val input = SourceInput.entries.firstOrNull { it.value == source }
            ?: throw IllegalArgumentException("No enum constant with value $source")
        return ColorTempMapper.toColorTemperature(input)
    }

    override fun getSourceInput(): Int {
        // Int.MIN_VALUE marks the case where no SourceManager has been set.
        return sourceManager?.getCurrentSource() ?: Int.MIN_VALUE
    }

    /**
     * Reads gamma, the same value onIntChanged writes.
     */
    override fun getInvalidValue() = invokeInt(this.getGammaMethod!!)

    override fun getHue() = invokeInt(getHueMethod!!)

    override fun getSaturation() = invokeInt(this.getSaturationMethod!!)

    override fun getSharpness() = invokeInt(this.getSharpnessMethod!!)

    override fun getWhiteBalance(): ColorTempData? {
        // none (no getter, or it failed): the fields below can't be read and null is answered
        val instanceWb = (try {
            // The ?. call gives null without calling anything when the getter was not found.
            getUserColorTempDataMethod?.invoke(target)
        } catch (e: Exception) {
            LogHolder.logger.e(null)
            null
        })
        // Field.get on a null object throws NullPointerException for an instance field, so a null
        // instanceWb is answered with null here; a non-Int value fails its cast in the same way.
        return try {
            ColorTempData(
                blueGain = blueGainField!!.get(instanceWb) as Int,
                blueOffset = blueOffsetField!!.get(instanceWb) as Int,
                greenGain = greenGainField!!.get(instanceWb) as Int,
                greenOffset = greenOffsetField!!.get(instanceWb) as Int,
                redGain = redGainField!!.get(instanceWb) as Int,
                redOffset = redOffsetField!!.get(instanceWb) as Int
            )
        } catch (e: Exception) {
            LogHolder.logger.e(null)
            null
        }
    }

    override fun getLevel() = this.level

    override fun getEnabled() = pictureLocked

    /**
     * Only 1 counts as enabled; every other value gives false.
     */
    override fun isCmEnabled() = invokeInt(this.getDynamicColorEnableMethod!!) == 1

    override fun isDnlpEnabled() = invokeInt(this.getDynamicContrastEnableMethod!!) == 1

    override fun isHdrSource() = invokeBoolean(this.isHdrSourceMethod!!)

    override fun isFlag() = hdrSourceOverride

    companion object {
        /**
         * Shared by all instances; getSourceInput reads it on each call.
         */
        var sourceManager: SourceManager? = null
        /**
         * Must be assigned before it is first read, or the read throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: PictureSettingsReflector
    }
}
