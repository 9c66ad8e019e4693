package by.dorrinix.sm.core.interactor;

import by.dorrinix.authentication.core.backend.BackendErrorMapper2;
import by.dorrinix.sm.core.model.AuthSessionStore;
import by.dorrinix.sm.core.model.UserDependencies;

/**
 * Only keeps its three collaborators as given; despite its field name, regionsInteractor has type
 * UserDependencies.
 */
public final class ProposalInteractor {
    public final UserDependencies regionsInteractor;
    public final AuthSessionStore userRepository;
    public final BackendErrorMapper2 authApi;

    public ProposalInteractor(UserDependencies regionsInteractor, AuthSessionStore userRepository, BackendErrorMapper2 authApi) {
        this.regionsInteractor = regionsInteractor;
        this.userRepository = userRepository;
        this.authApi = authApi;
    }
}
