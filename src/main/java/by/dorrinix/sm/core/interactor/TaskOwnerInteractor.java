package by.dorrinix.sm.core.interactor;

import by.dorrinix.sm.core.model.AuthSessionStore;
import by.dorrinix.sm.core.model.ServicesNewDependencies;

public final class TaskOwnerInteractor {
    public final AuthSessionStore userRepository;
    public final ServicesNewDependencies profileRepository;

    /**
     * Parameters come in the same order as the fields, with the user store first, then the profile
     * source.
     */
    public TaskOwnerInteractor(AuthSessionStore userRepository, ServicesNewDependencies profileRepository) {
        this.userRepository = userRepository;
        this.profileRepository = profileRepository;
    }
}
