package by.dorrinix.authentication.core.interactor;

import by.dorrinix.authentication.core.backend.AuthBackend;

import kotlinx.coroutines.flow.Flow;

/**
 * Holds one AuthBackend, set once here; null is not rejected. Its request: the password recovery letter.
 */
public final class AuthBackendHolder {
    public final AuthBackend backend;

    public AuthBackendHolder(AuthBackend authBackend) {
        this.backend = authBackend;
    }

    /** Asks for a password reset letter to the e-mail; emits the address the letter went to. */
    public Flow<String> resetPassword(String email) {
        return ProfileRequests.recoverPassword(backend, email);
    }
}
