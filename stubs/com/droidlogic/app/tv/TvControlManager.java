// Stand-in for the Amlogic (droidlogic) TV picture service, a device framework class that is not available here: it
// holds the picture values of one source in plain fields, so the app's reflection (picture.control.TvPictureControl)
// runs against it. Only the members the app looks up.
package com.droidlogic.app.tv;

public class TvControlManager {
    private static final TvControlManager INSTANCE = new TvControlManager();

    public enum SourceInput_Type {
        SOURCE_TYPE_TV, SOURCE_TYPE_AV, SOURCE_TYPE_COMPONENT, SOURCE_TYPE_HDMI, SOURCE_TYPE_VGA, SOURCE_TYPE_MPEG,
        SOURCE_TYPE_DTV, SOURCE_TYPE_SVIDEO, SOURCE_TYPE_HDMI_4K2K, SOURCE_TYPE_SPDIF
    }

    public enum color_temperature {COLOR_TEMP_STANDARD, COLOR_TEMP_WARM, COLOR_TEMP_COLD, COLOR_TEMP_USER}

    public enum rgb_type {R_GAIN, G_GAIN, B_GAIN, R_POST_OFFSET, G_POST_OFFSET, B_POST_OFFSET}

    public static class WhiteBalanceParams {
        public int r_gain = 1024, g_gain = 1024, b_gain = 1024, r_offset, g_offset, b_offset;
    }

    public static class VideoFormatInfo {
        public int fps, height, width, interlace;
    }

    // the picture values; source input 5 = HDMI 1 (droidlogic numbering)
    public int brightness = 50, contrast = 50, saturation = 50, sharpness = 50, hue = 50, backlight = 100;
    public int cmStatus = 1, dnlpStatus = 1, sourceInput = 5;
    public boolean hdr, memc = true;
    public SourceInput_Type sourceInputType = SourceInput_Type.SOURCE_TYPE_HDMI;
    public final WhiteBalanceParams whiteBalance = new WhiteBalanceParams();

    public static TvControlManager getInstance() {
        return INSTANCE;
    }

    public int GetBrightness(SourceInput_Type source) { return brightness; }
    public int SetBrightness(int value, SourceInput_Type source, int save) { brightness = value; return 0; }
    public int GetContrast(SourceInput_Type source) { return contrast; }
    public int SetContrast(int value, SourceInput_Type source, int save) { contrast = value; return 0; }
    public int GetSaturation(SourceInput_Type source) { return saturation; }
    public int SetSaturation(int value, SourceInput_Type source, TVInSignalInfo.SignalFmt fmt, int save) { saturation = value; return 0; }
    public int GetSharpness(SourceInput_Type source) { return sharpness; }
    public int SetSharpness(int value, SourceInput_Type source, int enable, int save) { sharpness = value; return 0; }
    public int GetHue(SourceInput_Type source) { return hue; }
    public int SetHue(int value, SourceInput_Type source, TVInSignalInfo.SignalFmt fmt, int save) { hue = value; return 0; }
    public int getCMStatus(SourceInput_Type source) { return cmStatus; }
    public int setCMStatus(SourceInput_Type source, int value) { cmStatus = value; return 0; }
    public int getDNLPStatus(SourceInput_Type source) { return dnlpStatus; }
    public int setDNLPStatus(SourceInput_Type source, int value) { dnlpStatus = value; return 0; }
    public int GetBacklight(SourceInput_Type source) { return backlight; }
    public int SetBacklight(int value, SourceInput_Type source, int save) { backlight = value; return 0; }
    public WhiteBalanceParams GetColorTemperatureUser() { return whiteBalance; }

    public int SetColorTemperature(color_temperature mode, SourceInput_Type source, int save, rgb_type type, int value) {
        switch (type) {
            case R_GAIN: whiteBalance.r_gain = value; break;
            case G_GAIN: whiteBalance.g_gain = value; break;
            case B_GAIN: whiteBalance.b_gain = value; break;
            case R_POST_OFFSET: whiteBalance.r_offset = value; break;
            case G_POST_OFFSET: whiteBalance.g_offset = value; break;
            default: whiteBalance.b_offset = value; break;
        }
        return 0;
    }

    public boolean IsHdrSource() { return hdr; }
    public int GetCurrentSourceInput() { return sourceInput; }
    public SourceInput_Type GetCurrentSourceInputType() { return sourceInputType; }
    public TVInSignalInfo GetCurrentSignalInfo() { return new TVInSignalInfo(); }
    public int enableMemc(boolean enable) { memc = enable; return 0; }
}
