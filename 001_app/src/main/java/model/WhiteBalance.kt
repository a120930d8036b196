package model

/** The user white balance of the picture: gains and offsets of blue, green and red (offsets as the MiTV API has them,
 *  the droidlogic ones shifted by 1000). The MiTV adapter names it display.ColorTempData. */
data class WhiteBalance(
    val blueGain: Int,
    val blueOffset: Int,
    val greenGain: Int,
    val greenOffset: Int,
    val redGain: Int,
    val redOffset: Int
) {
    val bGain get() = blueGain
    val bOffset get() = blueOffset
    val gGain get() = greenGain
    val gOffset get() = greenOffset
    val rGain get() = redGain
    val rOffset get() = redOffset
}
