/*
 * Holds the review API and the backend error mapper, both set once in the constructor, for code
 * that works with reviews.
 */
package by.dorrinix.sm.core.model;

import by.dorrinix.authentication.core.backend.BackendErrorMapper2;
import by.dorrinix.sm.core.backend.api.ReviewApi;

public final class ReviewDependencies {
   public final ReviewApi reviewApi;
   public final BackendErrorMapper2 authBackend;

   public ReviewDependencies(ReviewApi reviewApi, BackendErrorMapper2 authBackend, AuthSessionStore authSession) {
      super();
      this.reviewApi = reviewApi;
      this.authBackend = authBackend;
   }
}
