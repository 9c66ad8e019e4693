/*
 * On every call this Callable returns a new NetworkException2 built for TaskFilterJson; the
 * exception is returned, not thrown.
 */
package by.dorrinix.sm.feature.create_filter;

import by.dorrinix.core.network.NetworkException2;
import by.dorrinix.sm.core.backend.entity.services.filter.TaskFilterJson;

import java.util.concurrent.Callable;

public final class TaskFilterJsonSupplier implements Callable {
    /**
     * It holds no state, so one shared instance serves all callers.
     */
    public static final TaskFilterJsonSupplier instance = new TaskFilterJsonSupplier();

    @Override
    public final Object call() {
        return new NetworkException2(TaskFilterJson.class);
    }
}
