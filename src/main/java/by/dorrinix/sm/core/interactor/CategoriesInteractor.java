/*
 * Holds a ProfileRepository and the session store as public final fields set once by the
 * constructor, with no other behaviour.
 */
package by.dorrinix.sm.core.interactor;

import app.repository.ProfileRepository;
import by.dorrinix.sm.core.model.AuthSessionStore;

public final class CategoriesInteractor {
    public final ProfileRepository categoriesApi;
    public final AuthSessionStore userRepository;

    public CategoriesInteractor(ProfileRepository categoriesApi, AuthSessionStore userRepository) {
        this.categoriesApi = categoriesApi;
        this.userRepository = userRepository;
    }
}
