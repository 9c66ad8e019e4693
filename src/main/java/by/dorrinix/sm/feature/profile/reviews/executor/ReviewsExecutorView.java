/*
 * Extends the base reviews view with one call that shows a list of reviews together with the sort
 * order and filter type used.
 */
package by.dorrinix.sm.feature.profile.reviews.executor;

import by.dorrinix.sm.core.backend.entity.services.reviews.Review;

import reviewmodels.ReviewFilterType;
import reviewmodels.ReviewPaginator;
import app.reviews.ReviewsBaseView;

import java.util.List;

public interface ReviewsExecutorView extends ReviewsBaseView {

    void showReviews(List<Review> reviews, ReviewPaginator sortOrder, ReviewFilterType filterType);

}
