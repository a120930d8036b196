// Stand-in for the MiTV source manager, a device framework class that is not available here: the type the MiTV picture
// adapter (picture.control.PictureSettingsReflector) holds. No MiTV picture service here, so nothing creates one.
package mitv.tv;

public class SourceManager {
    public int getCurrentSource() {
        return Integer.MIN_VALUE;
    }
}
