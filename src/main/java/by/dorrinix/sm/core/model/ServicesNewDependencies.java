/*
 * Holds ServicesApi and ServicesApiNew side by side with the backend error mapper, all set once in
 * the constructor, for code that calls both services APIs through one object.
 */
package by.dorrinix.sm.core.model;

import by.dorrinix.authentication.core.backend.BackendErrorMapper2;
import by.dorrinix.sm.core.backend.api.ServicesApi;
import by.dorrinix.sm.core.backend.api.ServicesApiNew;

public final class ServicesNewDependencies {
   public final ServicesApi servicesApi;
   public final ServicesApiNew servicesApiNew;
   public final BackendErrorMapper2 authBackend;

   public ServicesNewDependencies(ServicesApi servicesApi, ServicesApiNew servicesApiNew, BackendErrorMapper2 authBackend) {
      super();
      this.servicesApi = servicesApi;
      this.servicesApiNew = servicesApiNew;
      this.authBackend = authBackend;
   }
}
