package app.home.tv;

import android.net.NetworkCapabilities;

public final class ConnectivityCallbackAdapter implements U7.e_2, B7.i {

    @Override
    public B7.a_2 a() {
        return new B7.a_2(UrlFetcher.INSTANCE,
                               UrlFetcher.class,
                               "connectivityChanged",
                               "connectivityChanged(Landroid/net/NetworkCapabilities;)V");
    }

    @Override
    public Object e(Object value, r7.c_2 continuation) {
        NetworkCapabilities connectivity = (NetworkCapabilities) value;
        UrlFetcher instance = UrlFetcher.INSTANCE;
        boolean tmp = false;
        if (connectivity != null && connectivity.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            tmp = connectivity.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        UrlFetcher.isConnected = tmp;
        UrlFetcher.isValidated = tmp;
        return n7.w_2.a;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof U7.e_2 && other instanceof B7.i) {
            return this.a().equals(((B7.i) other).a());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.a().hashCode();
    }
}
