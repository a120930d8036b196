/*
 * Sends a user property through the service client's conduit. When no conduit is set, it logs an
 * error and drops the data.
 */
package app.data;

import app.net.parse.RuntimeComponent;

public final class SetUserPropertyTask implements Runnable {

    public final ConditionalUserProperty payload;
    public final boolean clear;
    public final UserAttributeParcel property;
    public final ServiceClient service;

    public SetUserPropertyTask(ServiceClient service, ConditionalUserProperty payload, boolean clear, UserAttributeParcel property) {
        this.payload = payload;
        this.clear = clear;
        this.property = property;
        this.service = service;
    }

    @Override
    public final void run() {
        ServiceClient service = this.service;
        ServiceConduit conduit = service.conduit;
        if (conduit == null) {
            Logger logger = ((AnalyticsRuntime) ((RuntimeComponent) service).runtime).logger;
            AnalyticsRuntime.checkActive(logger);
            logger.error.log("Discarding data. Failed to set user property");
            return;
        }
        ConditionalUserProperty payload = this.payload;
        // When clear is true, null is sent instead of the property, and the payload is passed
        // either way. The idle timer is reset only on this path, never after the discard above.
        service.dispatch(conduit, this.clear ? null : this.property, payload);
        service.resetIdleTimer();
    }

}
