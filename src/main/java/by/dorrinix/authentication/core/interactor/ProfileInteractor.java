package by.dorrinix.authentication.core.interactor;

import by.dorrinix.authentication.core.backend.AuthBackend;
import by.dorrinix.authentication.core.entity.UserCredentials;

import kotlinx.coroutines.flow.Flow;

import retrofit2.Response;

/**
 * The profile's requests through the backend it was given.
 */
public final class ProfileInteractor {
    public final AuthBackend backend;

    public ProfileInteractor(AuthBackend authBackend) {
        this.backend = authBackend;
    }

    /** The new password of a reset link (path and key); emits the credentials it signs in with. */
    public Flow<UserCredentials> resetPassword(String path, String key, String password, String repeatPassword) {
        return ProfileRequests.resetPassword(backend, path, key, password, repeatPassword);
    }

    /** Checks the reset link of the path (the key is checked when the new password is set). */
    public Flow<Response<?>> checkResetPasswordLink(String path, String key) {
        return ProfileRequests.checkResetPasswordLink(backend, path);
    }
}
