/*
 * Holds a CatalogState, named authApi, and the services dependencies as public final fields set
 * once in the constructor; it has no other behaviour.
 */
package by.dorrinix.sm.core.interactor;

import app.state.CatalogState;
import by.dorrinix.sm.core.model.ServicesNewDependencies;

public final class MyTasksInteractor {
    public final CatalogState authApi;
    public final ServicesNewDependencies profileRepository;

    public MyTasksInteractor(CatalogState authApi, ServicesNewDependencies profileRepository) {
        this.authApi = authApi;
        this.profileRepository = profileRepository;
    }
}
