/*
 * Callable whose call returns a new NetworkException2 built for Review.class; INSTANCE is the one
 * shared object, and each call makes a fresh result.
 */
package by.dorrinix.sm.feature.task_review;

import by.dorrinix.core.network.NetworkException2;
import by.dorrinix.sm.core.backend.entity.services.reviews.Review;

import java.util.concurrent.Callable;

public final class ReviewRequest implements Callable {
    public static final ReviewRequest INSTANCE = new ReviewRequest();

    @Override
    public final Object call() {
        return new NetworkException2(Review.class);
    }
}
