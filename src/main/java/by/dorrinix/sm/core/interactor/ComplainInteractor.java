/*
 * Holds a ProfileRepository as complainApi and the session store as public final fields set by the
 * constructor; it has no other behaviour.
 */
package by.dorrinix.sm.core.interactor;

import app.repository.ProfileRepository;
import by.dorrinix.sm.core.model.AuthSessionStore;

public final class ComplainInteractor {
    public final ProfileRepository complainApi;
    public final AuthSessionStore userRepository;

    public ComplainInteractor(ProfileRepository complainApi, AuthSessionStore userRepository) {
        this.complainApi = complainApi;
        this.userRepository = userRepository;
    }
}
