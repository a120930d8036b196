/*
 * A binder client stub. Both of its calls write two binder wrappers, a string and an int into a
 * parcel, then read one service interface back from the reply. The calls differ only in
 * transaction code: 2 for lookupService and 3 for registerService.
 */
package app.util.analytics;

import remote.ServiceBinder;
import remote.ServiceInterface;

import binder.ParcelHelper;
import binder.ParcelProxyBase;

import android.os.IBinder;
import android.os.Parcel;

public final class ServiceProxy extends ParcelProxyBase {
    public ServiceProxy(final IBinder iBinder, final String s, final int i) {
        super(iBinder, s, i);
    }

    public final ServiceInterface lookupService(final ServiceBinder iObjectWrapper, final String str, final int i, final ServiceBinder iObjectWrapper2) {
        // The write order is the wire format (wrapper, string, int, second wrapper), and the
        // remote side must read fields in that same order.
        final Parcel data = this.obtainData();
        ParcelHelper.writeInterface(data, iObjectWrapper);
        data.writeString(str);
        data.writeInt(i);
        ParcelHelper.writeInterface(data, iObjectWrapper2);
        final Parcel reply = transactAndReadReply(data, 2);
        final ServiceInterface result = ServiceBinder.asInterface(reply.readStrongBinder());
        // The reply is recycled once the binder has been read, so the parcel must not be used
        // after this line.
        reply.recycle();
        return result;
    }

    public final ServiceInterface registerService(final ServiceBinder iObjectWrapper, final String str, final int i, final ServiceBinder iObjectWrapper2) {
        final Parcel data = this.obtainData();
        ParcelHelper.writeInterface(data, iObjectWrapper);
        data.writeString(str);
        data.writeInt(i);
        ParcelHelper.writeInterface(data, iObjectWrapper2);
        final Parcel reply = transactAndReadReply(data, 3);
        final ServiceInterface result = ServiceBinder.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
