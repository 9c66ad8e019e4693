/*
 * Holds the single AuthBackend passed at construction for logout requests; nothing else.
 */
package by.dorrinix.authentication.core.interactor;

import by.dorrinix.authentication.core.backend.AuthBackend;

public final class LogoutInteractor {
    public final AuthBackend backend;

    public LogoutInteractor(AuthBackend authBackend) {
        this.backend = authBackend;
    }
}
