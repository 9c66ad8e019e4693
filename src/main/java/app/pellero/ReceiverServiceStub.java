/*
 * Turns an IBinder into a ReceiverService. A null binder gives null, and a binder whose local
 * interface for the descriptor is a ReceiverService is returned as it is. Any other binder is
 * wrapped in a new ReceiverServiceProxy.
 */
package app.pellero;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class ReceiverServiceStub extends Binder implements ReceiverService {
    public static ReceiverService asInterface(IBinder obj) {
        if (obj == null) return null;
        IInterface iface = obj.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
        if (iface != null && iface instanceof ReceiverService) {
            return (ReceiverService) iface;
        }
        ReceiverServiceProxy proxy = new ReceiverServiceProxy();
        proxy.remote = obj;
        return proxy;
    }
}
