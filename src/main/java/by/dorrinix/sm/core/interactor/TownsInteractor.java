/*
 * Holds a ProfileRepository and the session store, the latter named profileRepository, as public
 * final fields set by the constructor.
 */
package by.dorrinix.sm.core.interactor;

import app.repository.ProfileRepository;
import by.dorrinix.sm.core.model.AuthSessionStore;

public final class TownsInteractor {
    public final ProfileRepository townsApi;
    public final AuthSessionStore profileRepository;

    public TownsInteractor(ProfileRepository townsApi, AuthSessionStore profileRepository) {
        this.townsApi = townsApi;
        this.profileRepository = profileRepository;
    }
}
