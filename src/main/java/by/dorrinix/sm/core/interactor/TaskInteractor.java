package by.dorrinix.sm.core.interactor;

import app.repository.ProfileRepository;
import app.util.AppUtils;
import by.dorrinix.sm.core.model.AuthSessionStore;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;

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

    /**
     * One page of the signed-in customer's own tasks (GET /tasks with my_tasks=true, ordered by "actual", 30 a
     * page), as the R8-merged request function (SwitchedWorker kind 7) asks for them; backend errors are mapped as the
 * app's other requests.
     */
    @SuppressWarnings("unchecked")
    public final Observable<Object> getRelatedTasks(int page) {
        HashMap<String, String> query = new HashMap<>();
        query.put("order", "actual");
        query.put("my_tasks", String.valueOf(true));
        query.put("limit", String.valueOf(30));
        Observable<String> token = (Observable<String>) (Object) this.userRepository.getAccessToken();
        return (Observable<Object>) (Object) token.flatMapSingle(accessToken -> AppUtils.mapSingleErrors(this.taskApi.getServicesApi().customerTasks(
                String.format("Bearer %s", accessToken), query, page), this.taskApi.getAuthBackend().getErrorMapper()));
    }
}
