package by.dorrinix.sm.core.interactor;

import app.state.CatalogState;
import by.dorrinix.sm.core.model.AuthSessionStore;
import by.dorrinix.sm.core.model.ServicesNewDependencies;
import by.dorrinix.sm.core.backend.entity.services.filter.CreateTaskFilter;
import by.dorrinix.sm.core.backend.entity.services.filter.TaskFilterJson;
import by.dorrinix.sm.core.backend.entity.services.region.Region;
import by.dorrinix.sm.core.backend.entity.services.section.Section;

/**
 * The profile collaborators and cache as given; creates the user's task subscriptions.
 */
public final class ProfileUpdateInteractor {
    public final ServicesNewDependencies profileRepository;
    public final AuthSessionStore userRepository;
    public final CatalogState profileCache;

    public ProfileUpdateInteractor(ServicesNewDependencies profileRepository, AuthSessionStore userRepository, CatalogState profileCache) {
        this.profileRepository = profileRepository;
        this.userRepository = userRepository;
        this.profileCache = profileCache;
    }

    /**
     * Creates a task subscription of the user whose profile is cached (POST /profiles/{id}/filters): new tasks of
     * [sections] in [regions], notified or not; the answer is the created filter, request errors as the app words
     * them. The fourth argument is the callers' (always null) and picks nothing.
     */
    public final io.reactivex.rxjava3.core.Observable<TaskFilterJson> createFilter(boolean notificationsEnabled,
            java.util.List<Region> regions, java.util.List<Section> sections, Object unused) {
        java.util.ArrayList<Integer> sectionIds = new java.util.ArrayList<>();
        for (Section section : sections) {
            sectionIds.add(section.getId());
        }
        java.util.ArrayList<Long> regionIds = new java.util.ArrayList<>();
        for (Region region : regions) {
            regionIds.add(region.getId());
        }
        CreateTaskFilter filter = new CreateTaskFilter(notificationsEnabled, sectionIds, regionIds);
        long profileId = profileCache.profileStore.getProfile().getId();
        io.reactivex.rxjava3.core.Observable<Object> tokens = userRepository.getAccessToken();
        return tokens.flatMap(token -> app.util.AppUtils.mapSingleErrors(
                profileRepository.servicesApi.createTaskFilter("Bearer " + token, profileId, filter),
                profileRepository.authBackend).toObservable());
    }
}
