/*
 * Holds a ProfileRepository, the session store and a ProfileStore as public final fields, assigned
 * once in the constructor in parameter order; the class defines no other behaviour.
 */
package by.dorrinix.sm.core.interactor;

import app.repository.ProfileRepository;
import app.state.ProfileStore;
import by.dorrinix.sm.core.model.AuthSessionStore;

public final class ComplaintInteractor {
    public final ProfileRepository complaintRepository;
    public final AuthSessionStore userRepository;
    public final ProfileStore complaintCache;

    public ComplaintInteractor(ProfileRepository complaintRepository, AuthSessionStore userRepository, ProfileStore complaintCache) {
        this.complaintRepository = complaintRepository;
        this.userRepository = userRepository;
        this.complaintCache = complaintCache;
    }
}
