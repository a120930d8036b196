package app.home.tv;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import providers.ValueProvider;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public static boolean wasConnected;
    public static final NetworkStateCallback INSTANCE = new NetworkStateCallback();
    public static final n7.k lazyListener = n7.a_2.e(new ValueProvider(29));
    public static final U7.v_2 capabilitiesFlow = new U7.v_2(V7.k.a);
    public static final U7.v_2 capabilities = NetworkStateCallback.capabilitiesFlow;

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        B7.l.f("network", network);
        B7.l.f("networkCapabilities", networkCapabilities);
        U7.v_2 flow = capabilitiesFlow;

        flow.d(null, networkCapabilities);
    }

    @Override
    public final void onLost(Network network) {
        B7.l.f("network", network);
        NetworkStateCallback.capabilitiesFlow.c(null);
    }
}
