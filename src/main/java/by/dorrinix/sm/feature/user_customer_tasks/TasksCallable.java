package by.dorrinix.sm.feature.user_customer_tasks;

import by.dorrinix.core.network.NetworkResult;
import by.dorrinix.sm.core.backend.entity.services.task.Tasks;

import java.util.concurrent.Callable;

/**
 * Both kinds return the same kind of result. Each call builds a new NetworkResult for Tasks, so
 * results are never shared between calls.
 */
public final class TasksCallable implements Callable {
    public static final TasksCallable tasksCallable = new TasksCallable(0);
    public static final TasksCallable tasksCallableDefault = new TasksCallable(1);
    public final int kind;

    public TasksCallable(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object call() {
        switch(this.kind) {
            case 0:
                return new NetworkResult(Tasks.class);
            default:
                return new NetworkResult(Tasks.class);
        }
    }
}
