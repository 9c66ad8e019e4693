/*
 * Turns saved task filters, which carry only region and section ids, into TaskFilter objects that
 * hold the matching Region and Section values. getTaskFilters reads the profile id from the
 * catalog state and requests that profile's filters once for each access token the session store
 * emits. It zips that stream with the region and category streams of the two interactors. The
 * combiner flattens every category's sections into one list and passes each filter through
 * buildTaskFilter.
 */
package by.dorrinix.sm.core.interactor;

import app.state.CatalogState;
import by.dorrinix.sm.core.backend.entity.services.filter.TaskFilter;
import by.dorrinix.sm.core.backend.entity.services.filter.TaskFilterJson;
import by.dorrinix.sm.core.backend.entity.services.region.Region;
import by.dorrinix.sm.core.backend.entity.services.section.Section;
import by.dorrinix.sm.core.model.AuthSessionStore;
import by.dorrinix.sm.core.model.ServicesNewDependencies;
import by.dorrinix.sm.core.backend.entity.services.profile.Profile;
import by.dorrinix.sm.core.backend.entity.services.section.Categories;
import by.dorrinix.sm.core.cache.CategoryWithSections;

import app.util.AppUtils;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TaskFilterMapper {
    public final ServicesNewDependencies profileRepository;
    public final RegionsInteractor regionsInteractor;
    public final CategoriesSourceInteractor sectionsInteractor;
    public final AuthSessionStore userRepository;
    public final CatalogState filterCache;

    public TaskFilterMapper(
            ServicesNewDependencies profileRepository,
            RegionsInteractor regionsInteractor,
            CategoriesSourceInteractor sectionsInteractor,
            AuthSessionStore userRepository,
            CatalogState filterCache) {
        this.profileRepository = profileRepository;
        this.regionsInteractor = regionsInteractor;
        this.sectionsInteractor = sectionsInteractor;
        this.userRepository = userRepository;
        this.filterCache = filterCache;
    }

    // Resolves the region and section ids stored in the filter against the loaded lists; unknown ids are dropped.
    public static final by.dorrinix.sm.core.backend.entity.services.filter.TaskFilter buildTaskFilter(
            TaskFilterMapper taskFilterMapper,
            TaskFilterJson taskFilterJson,
            List list,
            ArrayList arrayList) {
        // Throws NullPointerException for a null mapper. Regions are resolved first and sections
        // second, each by a linear search, so a filter with r ids against n loaded items costs up
        // to r × n comparisons.
        taskFilterMapper.getClass();
        Iterable iterable = (Iterable) taskFilterJson.getRegions();
        ArrayList selectedRegions = new ArrayList();
        Iterator it2 = iterable.iterator();
        while (true) {
            boolean hasNext = it2.hasNext();
            if (!hasNext) {
                break;
            }
            long longValue = ((Number) it2.next()).longValue();
            Iterator it3 = list.iterator();
            Region region = null;
            while (true) {
                if (!it3.hasNext()) {
                    break;
                }
                Region region2 = (Region) it3.next();
                // Ids are matched as long values, the first equal region wins, and the output
                // follows the filter's id order. Example: ids [5, 9, 2] against loaded regions 2
                // and 5 give [region 5, region 2], and 9 is dropped.
                if (region2.getId() == longValue) {
                    region = region2;
                    break;
                }
            }
            if (region != null) {
                selectedRegions.add(region);
            }
        }
        Iterable sectionIDs = (Iterable) taskFilterJson.getSections();
        ArrayList sections = new ArrayList();
        Iterator it4 = sectionIDs.iterator();
        while (it4.hasNext()) {
            // Section ids are compared as ints: intValue() keeps only the low 32 bits of each
            // stored number.
            int intValue = ((Number) it4.next()).intValue();
            Iterator listIterator = arrayList.iterator();
            Object next = null;
            while (true) {
                if (!listIterator.hasNext()) {
                    break;
                }
                Object next2 = listIterator.next();
                if (((Section) next2).getId() == intValue) {
                    next = next2;
                    break;
                }
            }
            Section section = (Section) next;
            if (section != null) {
                sections.add(section);
            }
        }
        // The TaskFilter constructor takes sections before regions; the id, notification flag,
        // creation time and unread state are copied unchanged.
        return new TaskFilter(taskFilterJson.getId(), sections, selectedRegions, taskFilterJson.getNotificationsEnabled(), taskFilterJson.getCreatedAt(), taskFilterJson.getUnread());
    }

    /**
     * The executor's saved filters (GET /profiles/{profile_id}/filters, the profile the catalog state holds), each
     * with its regions and sections resolved against the loaded lists as buildTaskFilter does. The subscriptions
     * screen always asks with forceLoad, and the filters always come from the backend; backend errors are mapped as
     * the app's other requests.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Observable<List<TaskFilter>> getTaskFilters(boolean forceLoad) {
        Profile profile = this.filterCache.profileStore.getProfile();
        // Checked first: without a profile the stream errors with IllegalStateException, and no
        // token, regions or categories are requested.
        if (profile == null) {
            return Observable.error(new IllegalStateException("Catalog state holds no profile"));
        }
        long profileId = profile != null ? profile.getId() : 0L;
        // The cast requires the token stream to emit Strings; each token it emits starts a new
        // filters request.
        Observable<String> token = (Observable<String>) (Object) this.userRepository.getAccessToken();
        Observable filters = token.flatMapSingle(accessToken -> AppUtils.mapSingleErrors(this.profileRepository.servicesApi.getTasksFilters(
                String.format("Bearer %s", accessToken), profileId), this.profileRepository.authBackend));
        // zip pairs the n-th items of the three streams. If two tokens bring two filter lists but
        // regions and categories emit once each, only the first list is combined. A failure in any
        // source fails the whole result, and the casts require both interactors to return
        // Observable instances.
        return Observable.zip(
                filters,
                (Observable) this.regionsInteractor.loadRegions(),
                (Observable) this.sectionsInteractor.loadCategories(),
                (jsons, regions, categories) -> {
                    ArrayList sections = new ArrayList();
                    // A section listed under two categories appears twice in the merged list;
                    // buildTaskFilter takes the first match in category order.
                    for (CategoryWithSections category : ((Categories) categories).getCategoryWithSections()) {
                        sections.addAll(category.getSections());
                    }
                    ArrayList result = new ArrayList();
                    for (Object json : (List) jsons) {
                        result.add(buildTaskFilter(this, (TaskFilterJson) json, (List) regions, sections));
                    }
                    return result;
                });
    }
}
