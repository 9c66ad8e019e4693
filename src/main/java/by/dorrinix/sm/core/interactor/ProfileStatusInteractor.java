/*
 * Holds the services dependencies, the session store and a ProfileInteractor as public final
 * fields, assigned once in the constructor in parameter order; it adds no behaviour of its own.
 */
package by.dorrinix.sm.core.interactor;

import by.dorrinix.sm.core.model.AuthSessionStore;
import by.dorrinix.sm.core.model.ServicesNewDependencies;

public final class ProfileStatusInteractor {
    public final ServicesNewDependencies profileRepository;
    public final AuthSessionStore userRepository;
    public final ProfileInteractor profileInteractor;

    public ProfileStatusInteractor(
            ServicesNewDependencies profileRepository,
            AuthSessionStore userRepository,
            ProfileInteractor profileInteractor) {
        this.profileRepository = profileRepository;
        this.userRepository = userRepository;
        this.profileInteractor = profileInteractor;
    }
}
