/*
 * Holds the geography API and the backend error mapper, both fixed at construction, for code
 * needing the two together.
 */
package by.dorrinix.sm.core.model;

import by.dorrinix.authentication.core.backend.BackendErrorMapper2;
import by.dorrinix.sm.core.backend.api.GeoApi;

public final class GeoDependencies {
   public final GeoApi geoApi;
   public final BackendErrorMapper2 authBackend;

   public GeoDependencies(GeoApi geoApi, BackendErrorMapper2 authBackend) {
      super();
      this.geoApi = geoApi;
      this.authBackend = authBackend;
   }
}
