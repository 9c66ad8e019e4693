package app.reviews;

import java.util.List;

import by.dorrinix.sm.core.backend.entity.services.reviews.Review;
import moxy.MvpView;

/**
 * The calls a reviews list (customer or executor reviews) takes from its presenter. The calls only
 * one of the two lists records have empty defaults.
 */
public interface ReviewsBaseView extends MvpView {
    void bindPaginator();

    void onFilterClick(ReviewFilterOption filter);

    void showError(Throwable error);

    void showFooterLoading();

    void appendReviews(List<Review> reviews);

    void scrollToTop();

    default void showLoading() {
    }

    default void showState() {
    }

    default void showFooter() {
    }

    default void showProgress() {
    }

    default void hideFooterLoading() {
    }

    default void showEmptyState() {
    }

    default void showPageLoading() {
    }

    default void showPageError() {
    }

    /** The order choice for the list, opened from the profile's order button (through the view state). */
    void openReviewsOrder(ReviewFilterOption order);
}
