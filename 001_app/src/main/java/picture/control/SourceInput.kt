package picture.control

/** The current source as the MiTV source manager numbers it (taken as the app's source values; MiTV's own are not in the code). */
enum class SourceInput(val value: Int) {
    HDMI1(1), HDMI2(2), HDMI3(3), HDMI4(4), AV(5)
}

/** The current source as droidlogic numbers it (the input service ids: HW1 = AV 1, HW5..8 = HDMI 1..4). */
enum class SourceInputType(private val id: Int) {
    TV(0), AV1(1), AV2(2), HDMI1(5), HDMI2(6), HDMI3(7), HDMI4(8);

    fun getValue() = id
}
