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
}
