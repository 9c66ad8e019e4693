/*
 * Holds the services API and the backend error mapper, both fixed when built, so code working with
 * services gets the two from one object.
 */
package by.dorrinix.sm.core.model;

import by.dorrinix.authentication.core.backend.BackendErrorMapper2;
import by.dorrinix.sm.core.backend.api.ServicesApi;

public final class ServicesDependencies {
   public final ServicesApi servicesApi;
   public final BackendErrorMapper2 authBackend;

   public ServicesDependencies(ServicesApi servicesApi, BackendErrorMapper2 authBackend) {
      super();
      this.servicesApi = servicesApi;
      this.authBackend = authBackend;
   }
}
