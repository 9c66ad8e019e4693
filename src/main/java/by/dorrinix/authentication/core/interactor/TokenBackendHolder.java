/*
 * Holds one AuthBackend in a final field set once by the constructor; null is accepted.
 */
package by.dorrinix.authentication.core.interactor;

import by.dorrinix.authentication.core.backend.AuthBackend;

public final class TokenBackendHolder {
    public final AuthBackend backend;

    public TokenBackendHolder(AuthBackend authBackend) {
        this.backend = authBackend;
    }
}
