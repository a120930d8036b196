// Stand-in, part of the one for the Amlogic (droidlogic) TV picture service (see TvControlManager): the signal info.
package com.droidlogic.app.tv;

public class TVInSignalInfo {
    public enum SignalFmt {TVIN_SIG_FMT_NULL, TVIN_SIG_FMT_HDMI_3840X2160_60HZ}

    public SignalFmt sigFmt = SignalFmt.TVIN_SIG_FMT_HDMI_3840X2160_60HZ;
}
