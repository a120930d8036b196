/*
 * Keeps the capabilities of the current network in one state flow. The system passes changes to
 * this singleton callback, which publishes them, and readers collect the flow. The flow holds null
 * until the first change arrives and again after the network is lost. Updates arrive only while
 * the instance is registered with the ConnectivityManager, which the lazy field takes from the
 * application on first use.
 */
package app.home.tv;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.reflect.AppUtils;

import com.zaldatra.projengmenu.PTApplication;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public static boolean registered;
    public static final NetworkStateCallback INSTANCE = new NetworkStateCallback();
    public static final Lazy connectivityManager = LazyKt.lazy(() -> PTApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE));
    /**
     * Starts at null, so collectors must read null as no usable network.
     */
    public static final MutableStateFlow<NetworkCapabilities> capabilitiesFlow = StateFlowKt.MutableStateFlow(null);
    public static final MutableStateFlow<NetworkCapabilities> capabilities = NetworkStateCallback.capabilitiesFlow;

    public static MutableStateFlow<NetworkCapabilities> observeCapabilities() {
        return capabilitiesFlow;
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        AppUtils.checkParameterNotNull("network", network);
        AppUtils.checkParameterNotNull("networkCapabilities", networkCapabilities);
        capabilitiesFlow.setValue(networkCapabilities);
    }

    @Override
    public final void onLost(Network network) {
        AppUtils.checkParameterNotNull("network", network);
        // Clearing to null instead of keeping the last capabilities stops readers from acting on a
        // network that has gone.
        NetworkStateCallback.capabilitiesFlow.setValue(null);
    }
}
