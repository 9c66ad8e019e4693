package by.dorrinix.authentication.core.interactor;

import by.dorrinix.authentication.core.backend.AuthBackend;

/**
 * Holds only the backend it was given.
 */
public final class ProfileInteractor {
    public final AuthBackend backend;

    public ProfileInteractor(AuthBackend authBackend) {
        this.backend = authBackend;
    }
}
