/*
 * Produces, on each call(), a new NetworkException2 bound to an entity class; the three shared
 * constants differ only in their kind, which call() maps to that class.
 */
package by.dorrinix.sm.feature.subscription_tasks;

import by.dorrinix.core.network.NetworkException2;
import by.dorrinix.sm.core.backend.entity.services.task.TasksWithProposals;

import java.util.concurrent.Callable;

public final class NetworkRequestFactory implements Callable {

    public static final NetworkRequestFactory SEARCH_SECTION = new NetworkRequestFactory(0);
    public static final NetworkRequestFactory TASKS = new NetworkRequestFactory(1);
    public static final NetworkRequestFactory TASK_PROPOSALS = new NetworkRequestFactory(2);

    public final int kind;

    public NetworkRequestFactory(int i) {
        this.kind = i;
    }

    // Each kind yields a new instance bound to its entity class
    @Override
    public final Object call() {
        // Kind 0 maps to RegionsWithCategories; 1, 2 (TASK_PROPOSALS) and any other value fall to
        // TasksWithProposals.
        switch (this.kind) {
            case 0:
                return new NetworkException2(RegionsWithCategories.class);
            case 1:
                return new NetworkException2(TasksWithProposals.class);
            default:
                return new NetworkException2(TasksWithProposals.class);
        }
    }
}
