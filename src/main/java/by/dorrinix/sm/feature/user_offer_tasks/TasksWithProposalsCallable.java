/*
 * Callable that a kind field selects, with one shared instance for kind 0 and one for kind 1. Each
 * call returns a new NetworkException2 built for TasksWithProposals as its result; nothing is
 * thrown.
 */
package by.dorrinix.sm.feature.user_offer_tasks;

import by.dorrinix.core.network.NetworkException2;
import by.dorrinix.sm.core.backend.entity.services.task.TasksWithProposals;

import java.util.concurrent.Callable;

public final class TasksWithProposalsCallable implements Callable {
    public static final TasksWithProposalsCallable TASKS_CALLABLE;
    public static final TasksWithProposalsCallable TASKS_CALLABLE_2;
    public final int kind;

    static {
        // Both instances are created once, when the class loads. Callers share them, which is
        // possible because the only state is the final kind.
        TasksWithProposalsCallable tasksWithProposalsCallable = new TasksWithProposalsCallable(0);
        TASKS_CALLABLE = tasksWithProposalsCallable;
        TasksWithProposalsCallable tasksWithProposalsCallable2 = new TasksWithProposalsCallable(1);
        TASKS_CALLABLE_2 = tasksWithProposalsCallable2;
    }

    public TasksWithProposalsCallable(int i) {
        this.kind = i;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                // The kind-0 and default branches build the same value, so the choice of instance
                // does not change the result.
                return new NetworkException2(TasksWithProposals.class);
            default:
                return new NetworkException2(TasksWithProposals.class);
        }
    }
}
