package by.dorrinix.authentication.core.interactor;

import by.dorrinix.authentication.core.backend.AuthBackend;

/**
 * Holds one AuthBackend, set once here; null is not rejected.
 */
public final class AuthBackendHolder {
    public final AuthBackend backend;

    public AuthBackendHolder(AuthBackend authBackend) {
        this.backend = authBackend;
    }
}
