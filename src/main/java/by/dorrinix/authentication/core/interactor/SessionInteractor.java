package by.dorrinix.authentication.core.interactor;

import by.dorrinix.authentication.AuthManager;
import by.dorrinix.authentication.core.backend.AuthBackend;

/**
 * Holds the backend and the AuthManager it was given. Both are final.
 */
public final class SessionInteractor {
    public final AuthManager authManager;
    public final AuthBackend backend;
    /** The SMS validation the last code request started: its id, which the code is confirmed with. */
    public String smsValidationId;

    public SessionInteractor(AuthBackend authBackend, AuthManager authManager) {
        this.backend = authBackend;
        this.authManager = authManager;
    }
}
