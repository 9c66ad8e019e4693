/*
 * Holds the user API and the backend error mapper, fixed at construction, for code that works with
 * user data.
 */
package by.dorrinix.sm.core.model;

import by.dorrinix.authentication.core.backend.BackendErrorMapper2;
import by.dorrinix.sm.core.backend.api.UserApi;

public final class UserDependencies {
   public final UserApi userApi;
   public final BackendErrorMapper2 authBackend;

   public UserDependencies(UserApi userApi, BackendErrorMapper2 authBackend) {
      super();
      this.userApi = userApi;
      this.authBackend = authBackend;
   }
}
