/*
 * Coroutine scope that keeps a Context and ReviewPreferences. Its coroutine context is built once
 * from DispatcherHolder.INSTANCE and a value from x_2.c().
 */
package by.dorrinix.authentication.core.fcm;

import android.content.Context;

import app.review.ReviewPreferences;

import coroutines.ContextAction;
import dispatchers.DispatcherFactory;
import dispatchers.DispatcherHolder;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.G_2;
import kotlinx.coroutines.q0_2;
import kotlinx.coroutines.x_2;

public final class FcmCoroutineScope implements CoroutineScope {
    public final Context context;
    public final ReviewPreferences preferences;
    public final ContextAction coroutineContext;

    public FcmCoroutineScope(Context context, ReviewPreferences reviewPreferences) {
        this.context = context;
        this.preferences = reviewPreferences;
        DispatcherFactory defaultDispatcher = G_2.a;
        DispatcherHolder dispatcher = DispatcherHolder.INSTANCE;
        q0_2 job = x_2.c();
        // Built once in the constructor, so every getCoroutineContext call returns this same
        // object and the scope's lifetime matches this instance.
        this.coroutineContext = androidx.datastore.preferences.protobuf.q0_2.y(dispatcher, job);
    }

    @Override
    public final ContextAction getCoroutineContext() {
        return this.coroutineContext;
    }
}
