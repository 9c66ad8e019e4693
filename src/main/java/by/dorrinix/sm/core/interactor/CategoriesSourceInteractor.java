/*
 * Supplies categories as an nb.e_2 and prefers the copy in CategoriesHolder. On a miss it requests
 * the "categories" section from the services API and wraps the error-mapped stream in an r_2
 * operator, together with an object built from this interactor.
 */
package by.dorrinix.sm.core.interactor;

import app.state.CategoriesHolder;
import app.util.AppUtils;
import by.dorrinix.authentication.core.backend.BackendErrorMapper2;
import by.dorrinix.sm.core.backend.entity.services.section.Categories;
import by.dorrinix.sm.core.model.ServicesNewDependencies;

public final class CategoriesSourceInteractor {
    public final ServicesNewDependencies profileRepository;
    public final CategoriesHolder categoriesCache;
    public final BackendErrorMapper2 authApi;

    public CategoriesSourceInteractor(ServicesNewDependencies profileRepository,
                                      CategoriesHolder categoriesCache,
                                      BackendErrorMapper2 authApi) {
        this.profileRepository = profileRepository;
        this.categoriesCache = categoriesCache;
        this.authApi = authApi;
    }

    // Serves the cached categories when present, otherwise loads them from the backend.
    public final nb.e_2 loadCategories() {
        Categories categories = this.categoriesCache.categories;
        // Only null counts as a miss; a cached value is returned as it is, and no request is made.
        if (categories != null) {
            return nb.e_2.j(categories);
        }
        ServicesNewDependencies servicesNewDependencies = this.profileRepository;
        // Error mapping is nested: the services auth backend wraps the raw request first, and
        // authApi wraps that.
        return new io.reactivex.rxjava3.internal.operators.observable.r_2(AppUtils.mapObservableErrors(AppUtils.mapObservableErrors(servicesNewDependencies.servicesApi.sections("categories"), servicesNewDependencies.authBackend), this.authApi), new androidx.core.view.r_2(13, this), 0);
    }
}
