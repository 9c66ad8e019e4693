/*
 * Adds to the shared reviews view a method that replaces the shown reviews along with their
 * paginator and the active filter.
 */
package by.dorrinix.sm.feature.profile.reviews.customer;

import by.dorrinix.sm.core.backend.entity.services.reviews.Review;

import app.reviews.ReviewsBaseView;

import reviewmodels.ReviewFilter;
import reviewmodels.ReviewPaginator;

import java.util.List;

public interface CustomerReviewsView extends ReviewsBaseView {
    void showReviews(List<Review> list, ReviewPaginator reviewPaginator, ReviewFilter reviewFilter);
}
