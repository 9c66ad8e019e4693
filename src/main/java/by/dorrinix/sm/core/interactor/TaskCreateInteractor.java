package by.dorrinix.sm.core.interactor;

import app.repository.ProfileRepository;
import app.state.CatalogState;
import by.dorrinix.sm.core.backend.entity.services.profile.Profile;
import by.dorrinix.sm.core.backend.entity.services.task.TasksWithProposals;
import by.dorrinix.sm.core.exception.backend.ProfileNotCreatedException;
import by.dorrinix.sm.core.model.AuthSessionStore;
import io.reactivex.rxjava3.core.Observable;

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

    /**
     * One page (30) of the tasks customers offered to the cached profile (GET /profiles/{id}/offers), from the
     * cursor on (null: the first page); backend errors become the app's exceptions. Without a cached profile
     * no request is made and the stream fails with ProfileNotCreatedException.
     */
    public final Observable<TasksWithProposals> loadOfferTasks(String token, String cursor) {
        Profile profile = taskCache.profileStore.getProfile();
        if (profile == null) {
            return Observable.error(new ProfileNotCreatedException());
        }
        return app.util.AppUtils.mapSingleErrors(
                taskApi.getServicesApi().getOfferTasks("Bearer " + token, profile.getId(), 30, cursor),
                taskApi.getAuthBackend().getErrorMapper()).d();
    }

    /**
     * The offers page pairs each task with the executor's own proposal (TaskWithProposal) as it comes; it is
     * handed on as a one-item stream.
     */
    public final Observable<TasksWithProposals> attachProposals(TasksWithProposals response) {
        return Observable.just(response);
    }
}
