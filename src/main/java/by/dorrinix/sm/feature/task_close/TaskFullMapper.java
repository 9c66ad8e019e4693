/*
 * Passes its input to a_2.n as a loaded TaskFull value or to a_2.o as a Throwable, the branch
 * fixed by the kind given at construction. VALUE and ERROR are the two shared instances.
 */
package by.dorrinix.sm.feature.task_close;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;
import by.dorrinix.sm.core.backend.entity.services.task.TaskFull;
import reactive.Mapper;

public final class TaskFullMapper implements Mapper {
    public static final TaskFullMapper VALUE = new TaskFullMapper(0);
    public static final TaskFullMapper ERROR = new TaskFullMapper(1);
    /**
     * Selects the branch in apply; only 0 has its own case.
     */
    public final int kind;

    public TaskFullMapper(int kind) {
        this.kind = kind;
    }

    // kind 0 maps a loaded value, any other kind maps an error
    @Override
    public Object apply(Object o) {
        switch (kind) {
            case 0:
                return a_2.n(o, "it", o, TaskFull.class);
            default:
                {
                    // Every kind other than 0, ERROR's 1 included, casts the input to Throwable,
                    // so a non-Throwable input throws ClassCastException here.
                    Throwable e = (Throwable) o;
                    return a_2.o(e, "it", e, TaskFull.class);
                }
        }
    }
}
