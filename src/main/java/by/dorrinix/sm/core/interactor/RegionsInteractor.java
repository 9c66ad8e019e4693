/*
 * Supplies regions as an nb.e_2 from ItemsHolder when it holds any. Otherwise it requests them
 * from the services API with auth-backend error mapping, wraps that in r_2 with an object built
 * from this interactor, and then wraps the result in G_2 with ResultMapper.regionsErrorMapper.
 */
package by.dorrinix.sm.core.interactor;

import app.state.ItemsHolder;
import app.util.AppUtils;
import by.dorrinix.sm.core.model.ServicesNewDependencies;

import java.util.Collection;

public final class RegionsInteractor {
    public final ServicesNewDependencies profileRepository;
    public final ItemsHolder regionsCache;

    public RegionsInteractor(ServicesNewDependencies profileRepository, ItemsHolder regionsCache) {
        this.profileRepository = profileRepository;
        this.regionsCache = regionsCache;
    }

    // Serves the cached regions when there are any, otherwise loads them from the backend.
    public final nb.e_2 loadRegions() {
        ItemsHolder regionsCache = this.regionsCache;
        // An empty list counts as a miss, so calls keep making requests until the holder has
        // items; items must be a non-null Collection.
        if (!((Collection) regionsCache.items).isEmpty()) {
            return nb.e_2.j(regionsCache.items);
        }
        ServicesNewDependencies servicesNewDependencies = this.profileRepository;
        io.reactivex.rxjava3.internal.operators.observable.r_2 o02 = new io.reactivex.rxjava3.internal.operators.observable.r_2(AppUtils.mapObservableErrors(servicesNewDependencies.servicesApi.regions(), servicesNewDependencies.authBackend), new androidx.core.view.r_2(16, this), 0);
        return new io.reactivex.rxjava3.internal.operators.observable.G_2(o02, ResultMapper.regionsErrorMapper, 1);
    }
}
