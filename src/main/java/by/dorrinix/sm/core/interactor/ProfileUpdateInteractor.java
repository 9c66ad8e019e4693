package by.dorrinix.sm.core.interactor;

import app.state.CatalogState;
import by.dorrinix.sm.core.model.AuthSessionStore;
import by.dorrinix.sm.core.model.ServicesNewDependencies;

/**
 * Only keeps the profile collaborators and cache as given; the constructor stores them and does
 * nothing else.
 */
public final class ProfileUpdateInteractor {
    public final ServicesNewDependencies profileRepository;
    public final AuthSessionStore userRepository;
    public final CatalogState profileCache;

    public ProfileUpdateInteractor(ServicesNewDependencies profileRepository, AuthSessionStore userRepository, CatalogState profileCache) {
        this.profileRepository = profileRepository;
        this.userRepository = userRepository;
        this.profileCache = profileCache;
    }
}
