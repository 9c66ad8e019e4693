package by.dorrinix.sm.feature.user_customer_tasks;

import by.dorrinix.core.network.NetworkException2;
import by.dorrinix.sm.core.backend.entity.services.task.Tasks;

import java.util.concurrent.Callable;

/**
 * Both kinds return the same kind of result: the loading marker of the task list (as LoadingStates holds). Each call
 * builds a new one, so results are never shared between calls.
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
                return new NetworkException2(Tasks.class);
            default:
                return new NetworkException2(Tasks.class);
        }
    }
}
