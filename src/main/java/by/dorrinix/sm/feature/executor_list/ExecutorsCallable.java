/*
 * Callable whose call() returns a new NetworkException2 built for the Executors class.
 */
package by.dorrinix.sm.feature.executor_list;

import by.dorrinix.core.network.NetworkException2;
import by.dorrinix.sm.core.backend.entity.services.executor.Executors;

import java.util.concurrent.Callable;

public final class ExecutorsCallable implements Callable {
    public static final ExecutorsCallable first = new ExecutorsCallable(0);
    public static final ExecutorsCallable second = new ExecutorsCallable(1);
    public final int kind;

    public ExecutorsCallable(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object call() {
        // Both branches return the same kind of result, so first and second differ only in their
        // kind value.
        switch (kind) {
            case 0:
                return new NetworkException2(Executors.class);
            default:
                return new NetworkException2(Executors.class);
        }
    }
}
