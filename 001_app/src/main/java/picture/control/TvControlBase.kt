/*
 * Wraps an object that is reached only through reflection. Its methods and enum constants are
 * looked up by name, then called through invoke helpers that turn any exception into a fallback
 * result instead of throwing. Int reads fall back to Int.MIN_VALUE, which is also what
 * getInvalidValue returns by default. trySet refuses to write that value, so a failed read is
 * never stored back as a setting. The abstract getters and setters are the picture operations each
 * subclass implements on top of these helpers.
 */
package picture.control

import app.home.tv.ColorTemperature
import logging.Logger
import model.PictureListener
import model.WhiteBalance
import java.lang.reflect.Method

abstract class TvControlBase(val target: Any?, val targetClass: Class<*>) {
    /**
     * Net count of successful lookups: each lookup adds one and takes it back when it throws, so
     * failures leave the count unchanged.
     */
    var lookupCount = 0

    fun findDeclaredMethod(
        sourceClass: Class<*>,
        name: String?,
        vararg parameterTypes: Class<*>
    ): Method? {
        // getDeclaredMethod sees only methods declared on sourceClass itself, not inherited ones;
        // an unknown name or mismatched parameter list is caught and yields null.
        return try {
            lookupCount++
            sourceClass.getDeclaredMethod(name, *parameterTypes)
        } catch (e: Exception) {
            lookupCount--
            e.toString()
            Logger.log()
            null
        }
    }

    fun findTvMethod(name: String?, vararg parameterTypes: Class<*>): Method? {
        return findDeclaredMethod(targetClass, name, *parameterTypes)
    }

    fun findEnumConstant(enumClass: Class<*>, name: String?): Enum<*>? {
        return try {
            lookupCount++
            enumClass.enumConstants.first { (it as Enum<*>).name == name } as? Enum<*>
        } catch (e: Exception) {
            lookupCount--
            Logger.log(name)
            null
        }
    }

    fun invokeInt(method: Method, vararg args: Any?): Int {
        return invokeIntOn(target, method, *args)
    }

    fun invokeBoolean(method: Method, vararg args: Any?): Boolean {
        return try {
            // A null or non-Boolean result fails the cast and is reported as false, the same as a
            // call that throws.
            method.invoke(target, *args) as Boolean
        } catch (e: Exception) {
            Logger.log()
            false
        }
    }

    fun invokeEnum(method: Method, defaultValue: Enum<*>, vararg args: Any?): Enum<*>? {
        return try {
            // A null return passes through as null; defaultValue is used only when the call or the
            // cast throws.
            method.invoke(target, *args) as Enum<*>?
        } catch (e: Exception) {
            Logger.log()
            defaultValue
        }
    }

    fun trySet(method: Method, vararg args: Any?): Boolean {
        return try {
            // Int.MIN_VALUE marks a failed read and is never written back
            if (args[0] is Int && args[0] as Int <= Int.MIN_VALUE) {
                Logger.log()
                return false
            }
            method.invoke(target, *args)
            true
        } catch (e: Exception) {
            Logger.log()
            e.printStackTrace()
            false
        }
    }

    open fun getInvalidValue(): Int = Int.MIN_VALUE

    open fun onIntChanged(value: Int) {}

    open fun getSignalFormat(): String? = null

    open fun reset() {}

    abstract fun registerListener(listener: PictureListener)

    abstract fun setBacklight(value: Int): Boolean

    abstract fun setBrightness(value: Int): Boolean

    abstract fun setContrast(value: Int): Boolean

    abstract fun setEnabled(enabled: Boolean)

    abstract fun setCmEnabled(enabled: Boolean): Boolean

    abstract fun setDnlpEnabled(enabled: Boolean): Boolean

    abstract fun setHue(value: Int): Boolean

    abstract fun setFlag(value: Boolean)

    abstract fun setSaturation(value: Int): Boolean

    abstract fun setSharpness(value: Int): Boolean

    abstract fun setWhiteBalance(wb: WhiteBalance): Boolean

    abstract fun setLevel(value: Int)

    abstract fun resetPicture()

    abstract fun getBacklight(): Int

    abstract fun getBrightness(): Int

    abstract fun getContrast(): Int

    abstract fun getColorTemperature(): ColorTemperature

    abstract fun getSourceInput(): Int

    abstract fun getHue(): Int

    abstract fun getSaturation(): Int

    abstract fun getSharpness(): Int

    abstract fun getWhiteBalance(): WhiteBalance?

    abstract fun getLevel(): Int

    abstract fun getEnabled(): Boolean

    abstract fun isCmEnabled(): Boolean

    abstract fun isDnlpEnabled(): Boolean

    abstract fun isHdrSource(): Boolean

    abstract fun isFlag(): Boolean

    companion object {
        @JvmStatic
        fun invokeIntOn(target: Any?, method: Method, vararg args: Any?): Int {
            return try {
                // A null or non-Int return fails the cast and also yields Int.MIN_VALUE. The
                // target is a parameter, so this can be called without an instance, for example
                // with null for a static method.
                method.invoke(target, *args) as Int
            } catch (e: Exception) {
                Logger.log()
                Int.MIN_VALUE
            }
        }
    }
}
