package by.dorrinix.sm.core.interactor;

import app.repository.ProfileRepository;
import by.dorrinix.sm.core.model.AuthSessionStore;

/**
 * Only holds its two collaborators; the constructor does no work.
 */
public final class ReviewsInteractor2 {
    public final ProfileRepository reviewsApi;
    public final AuthSessionStore userRepository;

    public ReviewsInteractor2(ProfileRepository reviewsApi, AuthSessionStore userRepository) {
        this.reviewsApi = reviewsApi;
        this.userRepository = userRepository;
    }

    /**
     * Deletes the task (POST /tasks/{id}/delete) with the given access token; backend errors become the app's
     * exceptions. The task page's delete dialog reloads the task on success.
     */
    public final io.reactivex.rxjava3.core.Observable<Object> deleteTask(String accessToken, long taskId) {
        return app.util.AppUtils.mapSingleErrors(
                reviewsApi.getServicesApi().deleteTask(String.format("Bearer %s", accessToken), taskId),
                reviewsApi.getAuthBackend().getErrorMapper()).d().<Object>map(response -> response);
    }
}
