/*
 * Takes a single input and, depending on kind, passes it either as it is or cast to Throwable to a
 * helper together with the TaskFilterJson class. The two static instances cover both cases.
 */
package by.dorrinix.sm.feature.create_filter;

import by.dorrinix.sm.core.backend.entity.services.filter.TaskFilterJson;

public final class TaskFilterJsonMapper implements qb.e_2 {
    public static final TaskFilterJsonMapper valueMapper = new TaskFilterJsonMapper(0);
    /**
     * kind 1 leads to the default branch, so errorMapper must only be given Throwables; any other
     * input fails the cast with ClassCastException.
     */
    public static final TaskFilterJsonMapper errorMapper = new TaskFilterJsonMapper(1);
    public final int kind;

    public TaskFilterJsonMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        // kind 0 wraps a loaded value, any other kind wraps an error
        switch (this.kind) {
            case 0:
                return androidx.privacysandbox.ads.adservices.java.internal.a_2.n(obj, "it", obj, TaskFilterJson.class);
            default:
                Throwable th = (Throwable) obj;
                return androidx.privacysandbox.ads.adservices.java.internal.a_2.o(th, "it", th, TaskFilterJson.class);
        }
    }
}
