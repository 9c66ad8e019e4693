/*
 * Four shared function objects, one per kind from 0 to 3, are selected by a switch in apply. Kinds
 * 0 and 2 pass the incoming object to a_2.n together with the label "it" and
 * TasksWithProposals.class. Kinds 1 and 3 treat the input as an error and pass it to a_2.o with
 * the same label and class.
 */
package by.dorrinix.sm.feature.user_offer_tasks;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import by.dorrinix.sm.core.backend.entity.services.task.TasksWithProposals;

import qb.e_2;

public final class TasksWithProposalsMapper implements e_2 {
    public static final TasksWithProposalsMapper ERROR_MAPPER;
    public static final TasksWithProposalsMapper ERROR_MAPPER_2;
    public static final TasksWithProposalsMapper TASKS_MAPPER;
    public static final TasksWithProposalsMapper TASKS_MAPPER_2;
    public final int kind;

    static {
        TasksWithProposalsMapper tasksWithProposalsMapper = new TasksWithProposalsMapper(0);
        TASKS_MAPPER = tasksWithProposalsMapper;
        TasksWithProposalsMapper tasksWithProposalsMapper2 = new TasksWithProposalsMapper(1);
        ERROR_MAPPER = tasksWithProposalsMapper2;
        TasksWithProposalsMapper tasksWithProposalsMapper3 = new TasksWithProposalsMapper(2);
        TASKS_MAPPER_2 = tasksWithProposalsMapper3;
        TasksWithProposalsMapper tasksWithProposalsMapper4 = new TasksWithProposalsMapper(3);
        ERROR_MAPPER_2 = tasksWithProposalsMapper4;
    }

    public TasksWithProposalsMapper(int i) {
        this.kind = i;
    }

    @Override // qb.e_2
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 2 take the object as it comes, without a cast, so any type reaches
                // a_2.n unchanged.
                return a_2.n(obj, "it", obj, TasksWithProposals.class);
            case 1:
                // Kinds 1 and 3 cast to Throwable first. An input that is not a Throwable fails
                // here with ClassCastException, before a_2.o is called.
                Throwable it2 = (Throwable) obj;
                return a_2.o(it2, "it", it2, TasksWithProposals.class);
            case 2:
                return a_2.n(obj, "it", obj, TasksWithProposals.class);
            default:
                Throwable it4 = (Throwable) obj;
                return a_2.o(it4, "it", it4, TasksWithProposals.class);
        }
    }
}
