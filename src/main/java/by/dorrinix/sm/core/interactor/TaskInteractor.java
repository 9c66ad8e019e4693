package by.dorrinix.sm.core.interactor;

import app.repository.ProfileRepository;
import by.dorrinix.sm.core.model.AuthSessionStore;

/**
 * Only holds its two collaborators; the constructor does no work.
 */
public final class TaskInteractor {
    public final ProfileRepository taskApi;
    public final AuthSessionStore userRepository;

    public TaskInteractor(ProfileRepository taskApi, AuthSessionStore userRepository) {
        this.taskApi = taskApi;
        this.userRepository = userRepository;
    }
}
