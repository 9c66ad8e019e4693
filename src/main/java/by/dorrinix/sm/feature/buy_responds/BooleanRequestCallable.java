/*
 * Stateless Callable whose single shared INSTANCE returns a new NetworkException2 keyed to Boolean
 * on each call.
 */
package by.dorrinix.sm.feature.buy_responds;

import by.dorrinix.core.network.NetworkException2;

import java.util.concurrent.Callable;

public final class BooleanRequestCallable implements Callable {
    public static final BooleanRequestCallable INSTANCE = new BooleanRequestCallable();

    @Override
    public final Object call() {
        return new NetworkException2(Boolean.class);
    }
}
