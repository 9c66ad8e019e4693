/*
 * Holds the services dependencies and the session store. The constructor takes the session store
 * first, the reverse of the field order, so arguments must be passed in that order.
 */
package by.dorrinix.sm.core.interactor;

import by.dorrinix.sm.core.model.AuthSessionStore;
import by.dorrinix.sm.core.model.ServicesNewDependencies;

public final class ProfileSettingsInteractor {
    public final ServicesNewDependencies profileRepository;
    public final AuthSessionStore userRepository;

    public ProfileSettingsInteractor(AuthSessionStore userRepository, ServicesNewDependencies profileRepository) {
        this.profileRepository = profileRepository;
        this.userRepository = userRepository;
    }
}
