/*
 * Holds only the AuthBackend passed at construction, for social-login requests.
 */
package by.dorrinix.authentication.core.interactor;

import by.dorrinix.authentication.core.backend.AuthBackend;

public final class SocialInteractor {
    public final AuthBackend backend;

    public SocialInteractor(AuthBackend authBackend) {
        this.backend = authBackend;
    }
}
