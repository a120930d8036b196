package util

import app.home.tv.TvSource
import picture.control.SourceInputType

/** droidlogic source numbers to the app's input sources. */
object Conversions {
    @JvmStatic
    fun toColorTemperature(input: SourceInputType): TvSource = when (input) {
        SourceInputType.HDMI1 -> TvSource.SOURCE_HDMI1
        SourceInputType.HDMI2 -> TvSource.SOURCE_HDMI2
        SourceInputType.HDMI3 -> TvSource.SOURCE_HDMI3
        SourceInputType.HDMI4 -> TvSource.SOURCE_HDMI4
        SourceInputType.AV1, SourceInputType.AV2 -> TvSource.SOURCE_AV
        SourceInputType.TV -> TvSource.SOURCE_ANDROID
    }
}
