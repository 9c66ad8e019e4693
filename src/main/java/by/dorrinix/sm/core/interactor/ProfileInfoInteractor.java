/*
 * Fetches a profile's "status_info" for the given id from the services API. Errors pass through
 * AppUtils.mapSingleErrors with the auth backend, the Single is wrapped in c_2 with
 * ResultMapper.profileErrorMapper, and the result of d() is returned.
 */
package by.dorrinix.sm.core.interactor;

import app.util.AppUtils;
import by.dorrinix.sm.core.model.ServicesNewDependencies;

public final class ProfileInfoInteractor {
    public final ServicesNewDependencies profileRepository;

    public ProfileInfoInteractor(ServicesNewDependencies profileRepository) {
        this.profileRepository = profileRepository;
    }

    public final nb.e_2 loadProfileInfo(long profileId) {
        ServicesNewDependencies servicesNewDependencies = this.profileRepository;
        return new io.reactivex.rxjava3.internal.operators.single.c_2(AppUtils.mapSingleErrors(servicesNewDependencies.servicesApi.profile(profileId, "status_info"), servicesNewDependencies.authBackend), ResultMapper.profileErrorMapper, 2).d();
    }
}
