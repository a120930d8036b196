package mapping

import app.home.tv.TvSource
import picture.control.SourceInput

/** MiTV source numbers to the app's input sources. */
object ColorTempMapper {
    @JvmStatic
    fun toColorTemperature(input: SourceInput): TvSource = when (input) {
        SourceInput.HDMI1 -> TvSource.SOURCE_HDMI1
        SourceInput.HDMI2 -> TvSource.SOURCE_HDMI2
        SourceInput.HDMI3 -> TvSource.SOURCE_HDMI3
        SourceInput.HDMI4 -> TvSource.SOURCE_HDMI4
        SourceInput.AV -> TvSource.SOURCE_AV
    }
}
