/*
 * Sends event batches to a bound service in another app. It resolves a service with a fixed action
 * in one of two packages, binds to it, and waits up to five seconds for a binder. It then sends
 * the bundle built by EventParamsBuilder and unbinds. The int result reports the outcome.
 * serviceAvailable is the cache that EventFilter fills from findServiceIntent.
 */
package app.events2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import app.pellero.ReceiverService;
import app.pellero.ReceiverServiceProxy;
import app.pellero.ReceiverServiceStub;

import core.AuthenticationScreenKt;

import events.TaskCloseView;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import internal.PackageChecker;

public final class ServiceBinder {
    public static final ServiceBinder instance = new ServiceBinder();
    /**
     * Null until EventFilter first checks, then holds whether a service intent was found.
     */
    public static Boolean serviceAvailable;

    /**
     * The first package is preferred. The second is tried only when the first has no resolving
     * service or fails the package check, and the method returns null when neither qualifies.
     */
    public final Intent findServiceIntent(Context context) {
        if (safety.AnalyticsTracker.isDisabled(this)) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return null;
            }
            Intent intent = new Intent("ReceiverService");
            intent.setPackage("com.facebook.katana");
            if (packageManager.resolveService(intent, 0) != null && PackageChecker.isValidPackage(context, "com.facebook.katana")) {
                return intent;
            }
            Intent intent2 = new Intent("ReceiverService");
            intent2.setPackage("com.facebook.wakizashi");
            if (packageManager.resolveService(intent2, 0) == null || !PackageChecker.isValidPackage(context, "com.facebook.wakizashi")) {
                return null;
            }
            return intent2;
        } catch (Throwable th) {
            safety.AnalyticsTracker.handleThrowable(this, th);
            return null;
        }
    }

    public final int sendEventToService(ParcelNode parcelNode, String str, List<TaskCloseView> list) {
        if (safety.AnalyticsTracker.isDisabled(this)) {
            // 0 means the tracker disabled this class or an unexpected failure occurred.
            return 0;
        }
        try {
            Context context = AuthenticationScreenKt.getApplicationContext();
            Intent findServiceIntent = findServiceIntent(context);
            if (findServiceIntent == null) {
                return 2;
            }
            connection.LatchServiceConnection serviceConnection = new connection.LatchServiceConnection(1);
            // Flag 1 is Context.BIND_AUTO_CREATE, so binding starts the service if it is not
            // running.
            boolean bindService = context.bindService(findServiceIntent, serviceConnection, 1);
            // 1: sent, 2: no binder received, 3: not bound or interrupted
            int i = 2;
            // When binding fails there is nothing to unbind, so the method returns 3 at once.
            if (!bindService) {
                return 3;
            }
            try {
                try {
                    ((CountDownLatch) serviceConnection.latch).await(5L, TimeUnit.SECONDS);
                    IBinder iBinder = (IBinder) serviceConnection.binder;
                    if (iBinder != null) {
                        ReceiverService asInterface = ReceiverServiceStub.asInterface(iBinder);
                        Bundle buildEventBundle = EventParamsBuilder.buildEventBundle(parcelNode, str, list);
                        if (buildEventBundle != null) {
                            ((ReceiverServiceProxy) asInterface).send(buildEventBundle);
                            buildEventBundle.toString();
                        }
                        // Set to 1 whenever a binder arrived, including when the bundle was null
                        // and nothing was sent.
                        i = 1;
                    }
                } catch (InterruptedException unused) {
                    AuthenticationScreenKt coreInstance = AuthenticationScreenKt.INSTANCE;
                    i = 3;
                } catch (RemoteException unused2) {
                    AuthenticationScreenKt coreInstance2 = AuthenticationScreenKt.INSTANCE;
                    i = 3;
                }
            } catch (Throwable th) {
                context.unbindService(serviceConnection);
                AuthenticationScreenKt coreInstance3 = AuthenticationScreenKt.INSTANCE;
                throw th;
            }
            // Unbinding on the normal path as well keeps each successful bind paired with exactly
            // one unbind.
            context.unbindService(serviceConnection);
            return i;
        } catch (Throwable th3) {
            safety.AnalyticsTracker.handleThrowable(this, th3);
            return 0;
        }
    }
}
