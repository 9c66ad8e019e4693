/*
 * Holds a ProfileRepository, the session store and a CatalogState as public final fields assigned
 * once in the constructor; the class has no other behaviour.
 */
package by.dorrinix.sm.core.interactor;

import app.repository.ProfileRepository;
import app.state.CatalogState;
import by.dorrinix.sm.core.model.AuthSessionStore;

public final class ReviewInteractor {
    public final ProfileRepository reviewApi;
    public final AuthSessionStore userRepository;
    public final CatalogState reviewCache;

    public ReviewInteractor(ProfileRepository reviewApi, AuthSessionStore userRepository, CatalogState reviewCache) {
        this.reviewApi = reviewApi;
        this.userRepository = userRepository;
        this.reviewCache = reviewCache;
    }
}
