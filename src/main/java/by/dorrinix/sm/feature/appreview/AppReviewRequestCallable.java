/*
 * Stateless Callable whose shared INSTANCE builds a new NetworkException2 tied to the d0_2 class
 * on every call.
 */
package by.dorrinix.sm.feature.appreview;

import Lc.d0_2;

import by.dorrinix.core.network.NetworkException2;

import java.util.concurrent.Callable;

public final class AppReviewRequestCallable implements Callable {
    public static final AppReviewRequestCallable INSTANCE = new AppReviewRequestCallable();

    @Override
    public final Object call() {
        return new NetworkException2(d0_2.class);
    }
}
