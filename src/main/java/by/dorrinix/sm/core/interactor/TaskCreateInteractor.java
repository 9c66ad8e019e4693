package by.dorrinix.sm.core.interactor;

import app.repository.ProfileRepository;
import app.state.CatalogState;
import by.dorrinix.sm.core.model.AuthSessionStore;

/**
 * Only keeps the task collaborators and cache as given; the constructor does no work.
 */
public final class TaskCreateInteractor {
    public final ProfileRepository taskApi;
    public final AuthSessionStore userRepository;
    public final CatalogState taskCache;

    public TaskCreateInteractor(ProfileRepository taskApi, AuthSessionStore userRepository, CatalogState taskCache) {
        this.taskApi = taskApi;
        this.userRepository = userRepository;
        this.taskCache = taskCache;
    }
}
