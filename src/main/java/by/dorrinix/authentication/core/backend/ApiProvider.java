/*
 * Builds a backend API interface for the AuthBackend it was given, chosen by kind, each time
 * invoke is called.
 */
package by.dorrinix.authentication.core.backend;

import app.action.ActionCallback;

public final class ApiProvider implements ActionCallback {
    public final AuthBackend $outerClass;
    public final int kind;

    public ApiProvider(AuthBackend authBackend, int kind) {
        this.kind = kind;
        this.$outerClass = authBackend;
    }

    @Override
    public final Object invoke() {
        AuthBackend authBackend = this.$outerClass;
        // Only kind 0 selects UserApi; every other value, negative ones included, selects
        // PusherApi.
        switch (this.kind) {
            case 0:
                // Each call asks the backend for its network client at that moment and passes it
                // to createApi with the name and interface class.
                return (UserApi) AuthBackend.Companion.createApi("user.api", authBackend.getNetworkClient(), UserApi.class);
            default:
                return (PusherApi) AuthBackend.Companion.createApi("pusher", authBackend.getNetworkClient(), PusherApi.class);
        }
    }
}
