package by.dorrinix.sm.core.interactor;

import app.repository.ProfileRepository;
import by.dorrinix.sm.core.model.AuthSessionStore;

/**
 * Only holds its two collaborators; the constructor does no work.
 */
public final class TaskDetailInteractor {
    public final ProfileRepository taskApi;
    public final AuthSessionStore userRepository;

    public TaskDetailInteractor(ProfileRepository taskApi, AuthSessionStore userRepository) {
        this.taskApi = taskApi;
        this.userRepository = userRepository;
    }

    /**
     * Closes the task (POST /tasks/{id}/close) with the signed-in user's token: a loading result first, then
     * the closed task as a success result, or the failure (through the backend error mapper) as an error result.
     */
    public final io.reactivex.rxjava3.core.Observable<Object> refreshTask(long taskId,
            by.dorrinix.sm.core.backend.entity.services.task_close.TaskClose taskClose) {
        io.reactivex.rxjava3.core.Observable<Object> token = userRepository.getAccessToken();
        return token
                .flatMap(accessToken -> app.util.AppUtils.mapSingleErrors(
                        taskApi.getServicesApi().taskClose(String.format("Bearer %s", accessToken), taskId, taskClose),
                        taskApi.getAuthBackend().getErrorMapper()).toObservable())
                .map(task -> by.dorrinix.sm.feature.task_close.TaskFullMapper.VALUE.apply(task))
                .onErrorReturn(error -> by.dorrinix.sm.feature.task_close.TaskFullMapper.ERROR.apply(error))
                .startWith(io.reactivex.rxjava3.core.Observable.fromCallable(
                        by.dorrinix.sm.feature.task_close.TaskFullRequest.INSTANCE));
    }
}
