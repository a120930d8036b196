/*
 * Adapts picture settings to a TV control object that is reached only through reflection. The
 * constructor loads the vendor's nested enum and data classes by name, picks out the enum
 * constants it needs and resolves each getter and setter through the base class's findTvMethod.
 * Every picture getter and setter then reads the current source type through getSourceType and
 * passes it, with the value and fixed trailing arguments, to the base class's invoke or trySet
 * helpers. White balance is read by pulling six fields out of a returned parameter object and
 * written by six separate colour temperature calls. The reflected Field and class handles live in
 * the companion object, so every instance shares them and each construction rewrites them.
 */
package picture.control

import app.home.tv.ColorTemperature
import android.content.Context
import logging.Logger
import model.PictureListener
import model.WhiteBalance
import util.Conversions
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * target is the receiver of the direct invoke calls in getSignalFormat and getWhiteBalance; both
 * arguments are also handed to TvControlBase.
 */
class TvPictureControl(
    target: Any?,
    targetClass: Class<*>
) : TvControlBase(target, targetClass) {

    /**
     * Level, enabled and flag are plain local state: their setters and getters only store and
     * return them, and no reflected call reads them; level starts at 100.
     */
    private var level = 100
    private var enabled = false
    private var flag = false

    /**
     * Reflected enum types; each stays null when its Class.forName block in init throws, and the
     * constants taken from it below then stay null too.
     */
    private var sourceInputTypeClass: Class<*>? = null
    private var sigFmtClass: Class<*>? = null
    private var colorTempClass: Class<*>? = null
    private var rgbTypeClass: Class<*>? = null

    /**
     * Enum constants looked up by name and passed as arguments to reflected calls; setWhiteBalance
     * pairs each of the six rgb constants with the matching WhiteBalance value.
     */
    private var hdmiSourceType: Enum<*>? = null
    private var sigFmtNull: Enum<*>? = null
    private var colorTempUser: Enum<*>? = null
    private var rGainType: Enum<*>? = null
    private var gGainType: Enum<*>? = null
    private var bGainType: Enum<*>? = null
    private var rPostOffsetType: Enum<*>? = null
    private var gPostOffsetType: Enum<*>? = null
    private var bPostOffsetType: Enum<*>? = null

    /**
     * Resolved only when both sourceInputTypeClass and sigFmtClass loaded; otherwise they stay
     * null, and the getters and setters that use them with !! throw NullPointerException.
     */
    private var getBrightnessMethod: Method? = null
    private var setBrightnessMethod: Method? = null
    private var getContrastMethod: Method? = null
    private var setContrastMethod: Method? = null
    private var getSaturationMethod: Method? = null
    private var setSaturationMethod: Method? = null
    private var getSharpnessMethod: Method? = null
    private var setSharpnessMethod: Method? = null
    private var getHueMethod: Method? = null
    private var setHueMethod: Method? = null
    private var getCmStatusMethod: Method? = null
    private var setCmStatusMethod: Method? = null
    private var getDnlpStatusMethod: Method? = null
    private var setDnlpStatusMethod: Method? = null
    private var getBacklightMethod: Method? = null
    private var setBacklightMethod: Method? = null
    private var getSourceInputMethod: Method? = null
    private var getSourceInputTypeMethod: Method? = null
    private var getColorTempUserMethod: Method? = null
    private var setColorTemperatureMethod: Method? = null
    private var getSignalInfoMethod: Method? = null
    private var isHdrSourceMethod: Method? = null

    /**
     * Each of the four loading blocks is caught on its own, so one missing class only leaves its
     * own fields null and the others still load.
     */
    init {
        try {
            sourceInputTypeClass = Class.forName("com.droidlogic.app.tv.TvControlManager\$SourceInput_Type")
            findEnumConstant(sourceInputTypeClass!!, "SOURCE_TYPE_TV")
            findEnumConstant(sourceInputTypeClass!!, "SOURCE_TYPE_AV")
            findEnumConstant(sourceInputTypeClass!!, "SOURCE_TYPE_COMPONENT")
            hdmiSourceType = findEnumConstant(sourceInputTypeClass!!, "SOURCE_TYPE_HDMI")
            findEnumConstant(sourceInputTypeClass!!, "SOURCE_TYPE_VGA")
            findEnumConstant(sourceInputTypeClass!!, "SOURCE_TYPE_MPEG")
            findEnumConstant(sourceInputTypeClass!!, "SOURCE_TYPE_DTV")
            findEnumConstant(sourceInputTypeClass!!, "SOURCE_TYPE_SVIDEO")
            findEnumConstant(sourceInputTypeClass!!, "SOURCE_TYPE_HDMI_4K2K")
            findEnumConstant(sourceInputTypeClass!!, "SOURCE_TYPE_SPDIF")
        } catch (e: Exception) {
            Logger.log()
        }

        try {
            sigFmtClass = Class.forName("com.droidlogic.app.tv.TVInSignalInfo\$SignalFmt")
            sigFmtNull = findEnumConstant(sigFmtClass!!, "TVIN_SIG_FMT_NULL")
        } catch (e: Exception) {
            Logger.log()
        }

        try {
            colorTempClass = Class.forName("com.droidlogic.app.tv.TvControlManager\$color_temperature")
            colorTempUser = findEnumConstant(colorTempClass!!, "COLOR_TEMP_USER")
        } catch (e: Exception) {
            Logger.log()
        }

        try {
            rgbTypeClass = Class.forName("com.droidlogic.app.tv.TvControlManager\$rgb_type")
            rGainType = findEnumConstant(rgbTypeClass!!, "R_GAIN")
            gGainType = findEnumConstant(rgbTypeClass!!, "G_GAIN")
            bGainType = findEnumConstant(rgbTypeClass!!, "B_GAIN")
            rPostOffsetType = findEnumConstant(rgbTypeClass!!, "R_POST_OFFSET")
            gPostOffsetType = findEnumConstant(rgbTypeClass!!, "G_POST_OFFSET")
            bPostOffsetType = findEnumConstant(rgbTypeClass!!, "B_POST_OFFSET")
        } catch (e: Exception) {
            Logger.log()
        }

        // Copied to locals so the smart cast to a non-null Class holds for the lookups below; the
        // parameter types given must match the reflected signatures, so SetSaturation and SetHue
        // carry an extra signal format argument that SetBrightness does not.
        val tempClass = sourceInputTypeClass
        val sigClass = sigFmtClass
        if (tempClass != null && sigClass != null) {
            getBrightnessMethod = findTvMethod("GetBrightness", tempClass)
            setBrightnessMethod = findTvMethod("SetBrightness", Int::class.javaPrimitiveType!!, tempClass, Int::class.javaPrimitiveType!!)
            getContrastMethod = findTvMethod("GetContrast", tempClass)
            setContrastMethod = findTvMethod("SetContrast", Int::class.javaPrimitiveType!!, tempClass, Int::class.javaPrimitiveType!!)
            getSaturationMethod = findTvMethod("GetSaturation", tempClass)
            setSaturationMethod = findTvMethod("SetSaturation", Int::class.javaPrimitiveType!!, tempClass, sigClass, Int::class.javaPrimitiveType!!)
            getSharpnessMethod = findTvMethod("GetSharpness", tempClass)
            setSharpnessMethod = findTvMethod("SetSharpness", Int::class.javaPrimitiveType!!, tempClass, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!)
            getHueMethod = findTvMethod("GetHue", tempClass)
            setHueMethod = findTvMethod("SetHue", Int::class.javaPrimitiveType!!, tempClass, sigClass, Int::class.javaPrimitiveType!!)
            getCmStatusMethod = findTvMethod("getCMStatus", tempClass)
            setCmStatusMethod = findTvMethod("setCMStatus", tempClass, Int::class.javaPrimitiveType!!)
            getDnlpStatusMethod = findTvMethod("getDNLPStatus", tempClass)
            setDnlpStatusMethod = findTvMethod("setDNLPStatus", tempClass, Int::class.javaPrimitiveType!!)
            getBacklightMethod = findTvMethod("GetBacklight", tempClass)
            setBacklightMethod = findTvMethod("SetBacklight", Int::class.javaPrimitiveType!!, tempClass, Int::class.javaPrimitiveType!!)

            // getWhiteBalance reads these six Field handles; the lookups run in order, so if one
            // throws, the handles before it are set and the rest stay null.
            try {
                val c = Class.forName("com.droidlogic.app.tv.TvControlManager\$WhiteBalanceParams")
                whiteBalanceParamsClass = c
                bGainField = c.getDeclaredField("b_gain")
                bOffsetField = c.getDeclaredField("b_offset")
                gGainField = c.getDeclaredField("g_gain")
                gOffsetField = c.getDeclaredField("g_offset")
                rGainField = c.getDeclaredField("r_gain")
                rOffsetField = c.getDeclaredField("r_offset")
            } catch (e: Exception) {
                Logger.log()
            }

            getColorTempUserMethod = findTvMethod("GetColorTemperatureUser")
            if (colorTempClass != null && rgbTypeClass != null) // the enums failed to load: no colour temperature to set
                setColorTemperatureMethod = findTvMethod("SetColorTemperature", colorTempClass!!, tempClass, Int::class.javaPrimitiveType!!, rgbTypeClass!!, Int::class.javaPrimitiveType!!)
            isHdrSourceMethod = findTvMethod("IsHdrSource")
            findTvMethod("xiaomiSetHpSpkParallelOutput", Context::class.java, Boolean::class.javaPrimitiveType!!)
            findTvMethod("SetVideoLayerDisable", Boolean::class.javaPrimitiveType!!)
            getSourceInputMethod = findTvMethod("GetCurrentSourceInput")
            getSourceInputTypeMethod = findTvMethod("GetCurrentSourceInputType")
            findTvMethod("captureFrame", Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!)

            try {
                val c = Class.forName("com.droidlogic.app.tv.TvControlManager\$VideoFormatInfo")
                videoFormatInfoClass = c
                c.getDeclaredField("fps")
                c.getDeclaredField("height")
                c.getDeclaredField("width")
                c.getDeclaredField("interlace")
            } catch (e: Exception) {
                Logger.log()
            }

            findTvMethod("DtvGetVideoFormatInfo")

            // getSignalFormat reads the format enum through this field from the object that
            // GetCurrentSignalInfo returns.
            try {
                sigFmtField = Class.forName("com.droidlogic.app.tv.TVInSignalInfo").getDeclaredField("sigFmt")
            } catch (e: Exception) {
                Logger.log()
            }

            getSignalInfoMethod = findTvMethod("GetCurrentSignalInfo")
            findTvMethod("enableMemc", Boolean::class.javaPrimitiveType!!)
        }
    }

    override fun registerListener(listener: PictureListener) {
        ListenerTask(listener).launchKeyed("")
    }

    /**
     * Each setter sends the value, the current source type and a trailing 1, in the order its SetX
     * signature was resolved with, and returns trySet's result; the source type is queried again
     * on every call.
     */
    override fun setBacklight(value: Int): Boolean = trySet(setBacklightMethod!!, value, getSourceType(), 1)

    override fun setBrightness(value: Int): Boolean = trySet(setBrightnessMethod!!, value, getSourceType(), 1)

    override fun setContrast(value: Int): Boolean = trySet(setContrastMethod!!, value, getSourceType(), 1)

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * Writes 1 for on and 0 for off; isCmEnabled treats only 1 as on.
     */
    override fun setCmEnabled(enabled: Boolean): Boolean = trySet(setCmStatusMethod!!, getSourceType(), if (enabled) 1 else 0)

    /**
     * Off is written as 4 rather than 0; isDnlpEnabled counts only 1 as on, so a stored 4 reads
     * back as false.
     */
    override fun setDnlpEnabled(enabled: Boolean): Boolean = trySet(setDnlpStatusMethod!!, getSourceType(), if (enabled) 1 else 4)

    /**
     * Hue and saturation fill their extra signal format argument with the TVIN_SIG_FMT_NULL
     * constant.
     */
    override fun setHue(value: Int): Boolean = trySet(setHueMethod!!, value, getSourceType(), sigFmtNull, 1)

    override fun setFlag(value: Boolean) {
        flag = value
    }

    override fun setSaturation(value: Int): Boolean = trySet(setSaturationMethod!!, value, getSourceType(), sigFmtNull, 1)

    /**
     * Sharpness passes two trailing ints, matching its four-parameter signature.
     */
    override fun setSharpness(value: Int): Boolean = trySet(setSharpnessMethod!!, value, getSourceType(), 1, 1)

    /**
     * Writes six channels through separate SetColorTemperature calls that use the user colour
     * temperature constant, and returns false at once when that setter was not resolved.
     */
    override fun setWhiteBalance(wb: WhiteBalance): Boolean {
        val colorTemp = colorTempUser
        val method = setColorTemperatureMethod
        if (method == null) {
            return false
        }

        // The infix and does not short-circuit, so the later channels are still written after one
        // fails, and the result is true only if all six succeed; if a call throws, the result
        // gathered from the calls before it is returned.
        var result = false
        return try {
            result = trySet(method, colorTemp, getSourceType(), 1, rGainType, wb.rGain)
            result = result and trySet(method, colorTemp, getSourceType(), 1, gGainType, wb.gGain)
            result = result and trySet(method, colorTemp, getSourceType(), 1, bGainType, wb.bGain)
            // Offsets are sent minus 1000, undoing the shift that getWhiteBalance adds: an rOffset
            // of 1024 goes out as 24, and 900 goes out as -100.
            result = result and trySet(method, colorTemp, getSourceType(), 1, rPostOffsetType, wb.rOffset - 1000)
            result = result and trySet(method, colorTemp, getSourceType(), 1, gPostOffsetType, wb.gOffset - 1000)
            trySet(method, colorTemp, getSourceType(), 1, bPostOffsetType, wb.bOffset - 1000) and result
        } catch (e: Exception) {
            result
        }
    }

    override fun setLevel(value: Int) {
        level = value
    }

    /**
     * Asks the target for its current source input type, with the HDMI constant passed to
     * invokeEnum alongside the method; both must have loaded, or !! throws.
     */
    fun getSourceType(): Enum<*>? = invokeEnum(getSourceInputTypeMethod!!, hdmiSourceType!!)

    override fun resetPicture() {
        ResetTask().launchKeyed("")
    }

    override fun getBacklight(): Int = invokeInt(getBacklightMethod!!, getSourceType())

    override fun getBrightness(): Int = invokeInt(getBrightnessMethod!!, getSourceType())

    override fun getContrast(): Int = invokeInt(getContrastMethod!!, getSourceType())

    /**
     * Matches the numeric source input against SourceInputType entries by getValue; a number with
     * no matching entry makes requireNotNull throw IllegalArgumentException instead of returning a
     * default.
     */
    override fun getColorTemperature(): ColorTemperature {
        val sourceType = getSourceInput()
        val enumValue = SourceInputType.entries.firstOrNull { it.getValue() == sourceType }
        requireNotNull(enumValue) { "No enum constant with value $sourceType" }
        return Conversions.toColorTemperature(enumValue)
    }

    override fun getSourceInput(): Int = invokeInt(getSourceInputMethod!!)

    /**
     * Builds a short label from the signal format enum name split on underscores. For a name
     * A_B_C_D_E_50HZ it returns E 50HZ; a sixth part of 00HZ, or one not ending in HZ, is left
     * out, and a seventh part FRAME appends FP. A missing method, a null signal info or a null
     * enum returns null.
     */
    override fun getSignalFormat(): String? {
        var sigFmt: String? = null
        return try {
            val getSignalInfo = getSignalInfoMethod ?: return null
            val signalInfo = getSignalInfo.invoke(target) ?: return null
            val sigFmtEnum = sigFmtField!!.get(signalInfo) as Enum<*>? ?: return null
            val sigFmtName = sigFmtEnum.name
            // dropLastWhile trims the empty parts left by trailing underscores, so they do not
            // count towards the size checks below.
            val split = sigFmtName.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (split.size >= 5) sigFmt = split[4]
            if (split.size >= 6 && split[5].endsWith("HZ") && split[5] != "00HZ") sigFmt = "$sigFmt ${split[5]}"
            if (split.size >= 7 && split[6] == "FRAME") "$sigFmt FP"
            else sigFmt
        } catch (e: Exception) {
            // On an exception, whatever label was built before it is returned, which may still be
            // null.
            Logger.logError()
            sigFmt
        }
    }

    override fun getHue(): Int = invokeInt(getHueMethod!!, getSourceType())

    override fun getSaturation(): Int = invokeInt(getSaturationMethod!!, getSourceType())

    override fun getSharpness(): Int = invokeInt(getSharpnessMethod!!, getSourceType())

    /**
     * Reads the user colour temperature parameters and copies the six gain and offset fields into
     * a WhiteBalance; returns null when the getter is missing, returns null or throws, or when any
     * field read or Int cast fails.
     */
    override fun getWhiteBalance(): WhiteBalance? {
        var params: Any? = null
        try {
            val getColorTemperature = getColorTempUserMethod
            if (getColorTemperature != null) {
                params = getColorTemperature.invoke(target)
            }
        } catch (e: Exception) {
            Logger.logError()
        }

        if (params == null) return null // no getter, or it failed
        params!!
        // offsets are reported shifted by 1000
        return try {
            // Arguments go in b, g, r order, each gain followed by its offset, so a raw offset of
            // 24 becomes 1024.
            WhiteBalance(
                bGainField!!.get(params) as Int,
                (bOffsetField!!.get(params) as Int) + 1000,
                gGainField!!.get(params) as Int,
                (gOffsetField!!.get(params) as Int) + 1000,
                rGainField!!.get(params) as Int,
                (rOffsetField!!.get(params) as Int) + 1000
            )
        } catch (e: Exception) {
            Logger.logError()
            null
        }
    }

    override fun getLevel(): Int = level

    override fun getEnabled(): Boolean = enabled

    override fun isCmEnabled(): Boolean = invokeInt(getCmStatusMethod!!, getSourceType()) == 1

    override fun isDnlpEnabled(): Boolean = invokeInt(getDnlpStatusMethod!!, getSourceType()) == 1

    override fun isHdrSource(): Boolean = invokeBoolean(isHdrSourceMethod!!)

    override fun isFlag(): Boolean = flag

    /**
     * Shared by all instances: each construction that reaches a lookup overwrites the matching
     * field, and getWhiteBalance and getSignalFormat read whatever was stored last.
     */
    companion object {
        @JvmField
        var instance: TvPictureControl? = null
        @JvmField
        var whiteBalanceParamsClass: Class<*>? = null
        @JvmField
        var bGainField: Field? = null
        @JvmField
        var bOffsetField: Field? = null
        @JvmField
        var gGainField: Field? = null
        @JvmField
        var gOffsetField: Field? = null
        @JvmField
        var rGainField: Field? = null
        @JvmField
        var rOffsetField: Field? = null
        @JvmField
        var videoFormatInfoClass: Class<*>? = null
        @JvmField
        var sigFmtField: Field? = null
    }
}
