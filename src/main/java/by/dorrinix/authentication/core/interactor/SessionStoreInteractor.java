/*
 * Keeps only the AuthBackend passed at construction, which session-storage requests go through.
 */
package by.dorrinix.authentication.core.interactor;

import by.dorrinix.authentication.core.backend.AuthBackend;

public final class SessionStoreInteractor {
    public final AuthBackend backend;

    public SessionStoreInteractor(AuthBackend authBackend) {
        this.backend = authBackend;
    }
}
