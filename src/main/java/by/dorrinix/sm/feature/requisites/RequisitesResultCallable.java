/*
 * Supplies, through one shared instance with no state, a new NetworkException2 built for the
 * Boolean result type on each call.
 */
package by.dorrinix.sm.feature.requisites;

import by.dorrinix.core.network.NetworkException2;

import java.util.concurrent.Callable;

public final class RequisitesResultCallable implements Callable {

    public static final RequisitesResultCallable INSTANCE = new RequisitesResultCallable();

    @Override
    public final Object call() {
        return new NetworkException2(Boolean.class);
    }
}
