/*
 * Sends the device's push token through the auth backend. The constructor wires the backend, the
 * auth repository, the preferences and two coroutine scopes. send starts the token work on
 * tokenScope, and logSendTokenError logs failures through the shared log tree.
 */
package by.dorrinix.authentication.core.fcm;

import android.content.Context;

import androidx.compose.material3.N0_2;

import app.review.ReviewPreferences;

import by.dorrinix.authentication.AuthRepository;
import by.dorrinix.authentication.core.backend.AuthBackend;

import dispatchers.DispatcherFactory;
import dispatchers.DispatcherHolder;
import logs.LogTree;
import logs.Logs;
import scopes.ContextScope;

import kotlinx.coroutines.G_2;
import kotlinx.coroutines.q0_2;
import kotlinx.coroutines.x_2;

public final class FcmTokenSender {
    public final AuthRepository authStore;
    public final AuthBackend backend;
    public final Context context;
    public final ContextScope scope;
    /**
     * Set to true in the constructor and final, so the check in send always passes in the shown
     * code.
     */
    public final boolean tokenAvailable;
    public final ReviewPreferences preferencesStore;
    public final FcmCoroutineScope tokenScope;

    public FcmTokenSender(Context context, AuthBackend authBackend, AuthRepository authRepository, ReviewPreferences reviewPreferences) {
        this.context = context;
        this.backend = authBackend;
        this.authStore = authRepository;
        this.preferencesStore = reviewPreferences;
        DispatcherFactory defaultDispatcher = G_2.a;
        DispatcherHolder dispatcher = DispatcherHolder.INSTANCE;
        q0_2 job = x_2.c();
        // A separate scope from tokenScope. It is built from its own x_2.c() value, and send does
        // not use it.
        this.scope = x_2.a(androidx.datastore.preferences.protobuf.q0_2.y(dispatcher, job));
        this.tokenAvailable = true;
        this.tokenScope = new FcmCoroutineScope(context, reviewPreferences);
    }

    /**
     * The sender parameter is not read. The message is logged first at debug level, then the
     * Throwable at error level, both on Logs.tree.
     */
    public static final void logSendTokenError(FcmTokenSender sender, Throwable error) {
        LogTree tree = Logs.tree;
        tree.d("Send token error");
        tree.e(error);
    }

    public final void send() {
        if (!this.tokenAvailable) {
            return;
        }
        N0_2 onToken = new N0_2(12, this);
        FcmCoroutineScope tokenScope = this.tokenScope;
        // The token block receives tokenScope and the handler built just above. The handler holds
        // this sender so it can reach the backend later. x_2.w also gets a null and the number 3.
        x_2.w(tokenScope, null, new TokenFetchBlock(tokenScope, onToken, null), 3);
    }
}
