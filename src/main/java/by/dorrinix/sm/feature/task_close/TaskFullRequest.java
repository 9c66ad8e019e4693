/*
 * Callable whose call builds and returns a new NetworkException2 for TaskFull.class each time;
 * INSTANCE is the shared object.
 */
package by.dorrinix.sm.feature.task_close;

import by.dorrinix.core.network.NetworkException2;
import by.dorrinix.sm.core.backend.entity.services.task.TaskFull;

import java.util.concurrent.Callable;

public final class TaskFullRequest implements Callable {

    public static final TaskFullRequest INSTANCE = new TaskFullRequest();

    @Override
    public final Object call() {
        // Returned as the call result, not thrown, so callers receive the object as a value.
        return new NetworkException2(TaskFull.class);
    }
}
