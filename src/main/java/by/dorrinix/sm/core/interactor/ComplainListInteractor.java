/*
 * Holds a ProfileRepository and the session store as public final fields assigned in the
 * constructor, and adds nothing else.
 */
package by.dorrinix.sm.core.interactor;

import app.repository.ProfileRepository;
import by.dorrinix.sm.core.model.AuthSessionStore;

public final class ComplainListInteractor {
    public final ProfileRepository complainApi;
    public final AuthSessionStore userRepository;

    public ComplainListInteractor(ProfileRepository complainApi, AuthSessionStore userRepository) {
        this.complainApi = complainApi;
        this.userRepository = userRepository;
    }
}
