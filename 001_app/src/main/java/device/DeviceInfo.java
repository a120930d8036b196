package device;

import android.os.Build;

/** Device feature flags (to join the app's one flags class). */
public final class DeviceInfo {
    // the title's side (network) icon: same API-24 gate as the network callback it shows
    public static final boolean sideIconEnabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
}
