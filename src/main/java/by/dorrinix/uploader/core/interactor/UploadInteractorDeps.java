/*
 * Holds the upload backend and the auth manager in public final fields, each set once by the
 * constructor.
 */
package by.dorrinix.uploader.core.interactor;

import by.dorrinix.authentication.AuthManager;
import by.dorrinix.uploader.core.backend.UploadBackend;

public final class UploadInteractorDeps {

    public final UploadBackend uploadBackend;

    public final AuthManager authManager;

    public UploadInteractorDeps(UploadBackend uploadBackend, AuthManager authManager) {
        this.uploadBackend = uploadBackend;
        this.authManager = authManager;
    }
}
