/*
 * Supplies NetworkException2 instances for either the Counters or the Boolean result type, chosen
 * by the kind given at construction; COUNTERS and BOOLEAN are the shared instances.
 */
package by.dorrinix.sm.feature.respond;

import by.dorrinix.core.network.NetworkException2;
import by.dorrinix.sm.core.backend.entity.services.counters.Counters;

import java.util.concurrent.Callable;

public final class RespondResultCallable implements Callable {

    public static final RespondResultCallable COUNTERS = new RespondResultCallable(0);
    public static final RespondResultCallable BOOLEAN = new RespondResultCallable(1);

    // 0 targets Counters, any other kind targets Boolean
    public final int kind;

    public RespondResultCallable(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                return new NetworkException2(Counters.class);
            }
            // Every kind other than 0 lands here, so new RespondResultCallable(2) also yields a
            // Boolean-typed instance.
            default: {
                return new NetworkException2(Boolean.class);
            }
        }
    }
}
