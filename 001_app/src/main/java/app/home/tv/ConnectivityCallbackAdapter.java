/*
 * Collects NetworkCapabilities values from a Kotlin flow and writes UrlFetcher's two static
 * connectivity flags. RetryInterceptor reads those flags. The class also acts as a reference to
 * UrlFetcher.connectivityChanged, and its equality and hashing delegate to that reference.
 */
package app.home.tv;

import android.net.NetworkCapabilities;

import kotlin.Function;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlinx.coroutines.flow.FlowCollector;

public final class ConnectivityCallbackAdapter implements FlowCollector, FunctionAdapter {

    @Override
    public Function getFunctionDelegate() {
        // A new reference object is built on each call, so equals and hashCode depend on the value
        // equality of the reference, not on object identity.
        return new FunctionReferenceImpl(1, UrlFetcher.INSTANCE,
                               UrlFetcher.class,
                               "connectivityChanged",
                               "connectivityChanged(Landroid/net/NetworkCapabilities;)V", 0);
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        NetworkCapabilities connectivity = (NetworkCapabilities) value;
        UrlFetcher instance = UrlFetcher.INSTANCE;
        // The flags end up true only when the capabilities are non-null and report both internet
        // and validated. A null value clears both flags.
        boolean tmp = false;
        if (connectivity != null && connectivity.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            tmp = connectivity.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        // Both flags get the same value, so a check of either one in RetryInterceptor sees the
        // same state.
        UrlFetcher.isConnected = tmp;
        UrlFetcher.isValidated = tmp;
        return Unit.INSTANCE;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof FlowCollector && other instanceof FunctionAdapter) {
            return this.getFunctionDelegate().equals(((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
