/*
 * Holds the services dependencies, the session store and a CatalogState as public final fields set
 * once in the constructor. getUserSource returns the very object stored in userRepository, so the
 * getter and the field always agree.
 */
package by.dorrinix.sm.core.interactor;

import app.state.CatalogState;
import by.dorrinix.sm.core.model.AuthSessionStore;
import by.dorrinix.sm.core.model.ServicesNewDependencies;

public final class ProfileInteractor2 {
    public final ServicesNewDependencies profileRepository;
    public final AuthSessionStore userRepository;
    public final CatalogState profileCache;

    public ProfileInteractor2(ServicesNewDependencies profileRepository,
                              AuthSessionStore userRepository,
                              CatalogState profileCache) {
        this.profileRepository = profileRepository;
        this.userRepository = userRepository;
        this.profileCache = profileCache;
    }

    /** Where the signed-in user's id comes from (the session store). */
    public final AuthSessionStore getUserSource() {
        return userRepository;
    }
}
