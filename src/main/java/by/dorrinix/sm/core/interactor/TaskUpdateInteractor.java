/*
 * Holds the session store and a ProfileRepository; the constructor takes the repository first,
 * opposite to the field order.
 */
package by.dorrinix.sm.core.interactor;

import app.repository.ProfileRepository;
import by.dorrinix.sm.core.model.AuthSessionStore;

public final class TaskUpdateInteractor {
    public final AuthSessionStore userRepository;
    public final ProfileRepository taskApi;

    public TaskUpdateInteractor(ProfileRepository taskApi, AuthSessionStore userRepository) {
        this.userRepository = userRepository;
        this.taskApi = taskApi;
    }
}
