/*
 * On every call this Callable returns, and does not throw, a new NetworkException2 built for List.
 */
package by.dorrinix.sm.feature.create_filter.region;

import by.dorrinix.core.network.NetworkException2;

import java.util.List;
import java.util.concurrent.Callable;

public final class ListSupplier implements Callable {
    public static final ListSupplier instance = new ListSupplier();

    @Override
    public final Object call() {
        return new NetworkException2(List.class);
    }
}
