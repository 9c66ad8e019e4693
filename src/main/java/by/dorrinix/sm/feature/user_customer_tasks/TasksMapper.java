/*
 * Maps a value by a fixed kind code chosen at construction, and four shared instances cover kinds
 * 0 to 3. Kinds 0 and 2 take the same path, as do kinds 1 and 3. Each path hands the value, the
 * label "it" and Tasks.class to a_2.
 */
package by.dorrinix.sm.feature.user_customer_tasks;

import by.dorrinix.sm.core.backend.entity.services.task.Tasks;

import qb.e_2;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

public final class TasksMapper implements e_2 {
    public static final TasksMapper tasksMapper = new TasksMapper(0);
    public static final TasksMapper errorMapper = new TasksMapper(1);
    public static final TasksMapper tasksListMapper = new TasksMapper(2);
    public static final TasksMapper errorListMapper = new TasksMapper(3);
    public final int kind;

    public TasksMapper(int kind) {
        this.kind = kind;
    }

    // Even kinds wrap a loaded value, odd kinds wrap an error
    @Override
    public final Object apply(Object value) {
        switch(this.kind) {
            case 0:
                return a_2.n(value, "it", value, Tasks.class);
            case 1:
                // Error kinds cast the input to Throwable, so any other value throws
                // ClassCastException.
                Throwable it2 = (Throwable) value;
                return a_2.o(it2, "it", it2, Tasks.class);
            case 2:
                return a_2.n(value, "it", value, Tasks.class);
            // Any kind other than 0, 1 or 2 lands here, not just 3.
            default:
                Throwable it4 = (Throwable) value;
                return a_2.o(it4, "it", it4, Tasks.class);
        }
    }
}
