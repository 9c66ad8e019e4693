/*
 * Holds four collaborators, the services dependencies, the session store, a backend error mapper
 * and a G_2 value, as public final fields assigned once in the constructor; it declares no other
 * behaviour, so all use goes through the fields.
 */
package by.dorrinix.sm.core.interactor;

import by.dorrinix.authentication.core.backend.BackendErrorMapper2;
import by.dorrinix.sm.core.model.AuthSessionStore;
import by.dorrinix.sm.core.model.ServicesNewDependencies;

import com.squareup.moshi.G_2;

public final class AuthProfileInteractor {
    public final ServicesNewDependencies profileRepository;
    public final AuthSessionStore userRepository;
    public final BackendErrorMapper2 authApi;
    public final G_2 moshi;

    public AuthProfileInteractor(
            ServicesNewDependencies profileRepository,
            AuthSessionStore userRepository,
            BackendErrorMapper2 authApi,
            G_2 moshi) {
        this.profileRepository = profileRepository;
        this.userRepository = userRepository;
        this.authApi = authApi;
        this.moshi = moshi;
    }
}
