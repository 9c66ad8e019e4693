package by.dorrinix.sm.core.interactor;

import app.state.CatalogState;
import by.dorrinix.sm.core.model.AuthSessionStore;
import by.dorrinix.sm.core.model.ServicesNewDependencies;

/**
 * Only keeps the section collaborators and the cache as given; the constructor does no work of its
 * own.
 */
public final class SectionInteractor {
    public final ServicesNewDependencies profileRepository;
    public final AuthSessionStore userRepository;
    public final CatalogState sectionCache;

    public SectionInteractor(ServicesNewDependencies profileRepository, AuthSessionStore userRepository, CatalogState sectionCache) {
        this.profileRepository = profileRepository;
        this.userRepository = userRepository;
        this.sectionCache = sectionCache;
    }
}
