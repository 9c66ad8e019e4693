/*
 * Builds a stream of connectivity states for the given context. Calling observeConnectivity
 * registers a receiver for the device idle mode broadcast and a network callback right away, not
 * on subscription, so each call registers a new pair. Both are kept in one holder object, and the
 * holder's b field starts the chain. A state read from the context when the method runs comes
 * first in the sources, ahead of the changes.
 */
package by.dorrinix.sm.core.model;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;

import io.reactivex.rxjava3.internal.operators.flowable.B_2;

public final class ConnectivityObserver {
   public final Context context;

   public final io.reactivex.rxjava3.internal.operators.observable.u_2<G7.a_2> observeConnectivity() {
      Cc.i_2 holder = new Cc.i_2(3);
      Context context = this.context;
      ConnectivityManager cm = (ConnectivityManager)context.getSystemService("connectivity");
      // The callback is built with the holder and stored in it before registration, where it is
      // read back from holder.d.
      holder.d = new H7.b_2(holder, context);
      // Listens for device idle mode changes and for network updates
      IntentFilter filter = new IntentFilter("android.os.action.DEVICE_IDLE_MODE_CHANGED");
      context.registerReceiver((u7.c_2)holder.c, filter);
      // The request asks for two capabilities, so only networks with both reach the callback.
      cm.registerNetworkCallback(new NetworkRequest.Builder().addCapability(12).addCapability(13).build(),
              (H7.b_2)holder.d);
      nb.c_2 changes = ((io.reactivex.rxjava3.subjects.c_2)holder.b).s(5);
      // The cancel step gets the holder, the manager and the context, the same objects used for
      // registration above.
      F9.a_2 onCancel = new F9.a_2(holder, cm, context, 1);
      io.reactivex.rxjava3.internal.operators.flowable.l_2 withCancel = new io.reactivex.rxjava3.internal.operators.flowable.l_2(changes,
              onCancel);
      H7.a_2 mapper = new H7.a_2(holder);
      io.reactivex.rxjava3.internal.operators.flowable.j_2 mapped = new io.reactivex.rxjava3.internal.operators.flowable.j_2(withCancel,
              mapper);
      H7.a_2 flatMapper = new H7.a_2(holder);
      // One nb.c_2.a value serves as both the concurrency limit and the buffer size below.
      int bufferSize = nb.c_2.a;
      sb.b_2.a(bufferSize, "maxConcurrency");
      sb.b_2.a(bufferSize, "bufferSize");
      nb.c_2 flattened;
      if ((Object)mapped instanceof io.reactivex.rxjava3.operators.e_2) {
         Object value = ((io.reactivex.rxjava3.operators.e_2)(Object)mapped).get();
         flattened = value == null ? io.reactivex.rxjava3.internal.operators.flowable.m_2.b : new B_2(value, flatMapper);
      } else {
         flattened = new io.reactivex.rxjava3.internal.operators.flowable.p_2(mapped, flatMapper, bufferSize, bufferSize);
      }
      // Read once from the context at call time, not on subscription.
      G7.a_2 initial = G7.a_2.b(context);
      oe.a_2[] sources = {new io.reactivex.rxjava3.internal.operators.flowable.u_2(initial), flattened};
      io.reactivex.rxjava3.internal.operators.flowable.d_2 concatenated = new io.reactivex.rxjava3.internal.operators.flowable.d_2(0,
              sources);
      io.reactivex.rxjava3.internal.operators.flowable.g_2 distinct = new io.reactivex.rxjava3.internal.operators.flowable.g_2(concatenated);
      return new io.reactivex.rxjava3.internal.operators.observable.u_2(3, distinct);
   }

   public ConnectivityObserver(Context context) {
      super();
      this.context = context;
   }
}
