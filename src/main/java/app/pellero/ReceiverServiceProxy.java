/*
 * Client side of a Binder interface: send marshals a Bundle into a Parcel, makes transaction 1 on
 * the remote binder and returns the int in the reply.
 */
package app.pellero;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ReceiverServiceProxy implements ReceiverService {

    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final int send(Bundle payload) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
            // The 1 written before the Bundle is the AIDL marker for a non-null parcelable.
            data.writeInt(1);
            payload.writeToParcel(data, 0);
            this.remote.transact(1, data, reply, 0);
            // Rethrows any exception the remote side reported before the result is read; the
            // finally block recycles both parcels on every path.
            reply.readException();
            int result = reply.readInt();
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
