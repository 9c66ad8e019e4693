/*
 * Maps an input object to a Counters-typed or Boolean-typed result through the a_2 helpers. One
 * int kind picks both the result type and which helper runs, and the four constants cover each
 * combination.
 */
package by.dorrinix.sm.feature.respond;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import by.dorrinix.sm.core.backend.entity.services.counters.Counters;

import mapping.ResultMapper;

public final class RespondResultMapper implements ResultMapper {

    public static final RespondResultMapper COUNTERS_VALUE = new RespondResultMapper(0);
    public static final RespondResultMapper COUNTERS_ERROR = new RespondResultMapper(1);
    public static final RespondResultMapper BOOLEAN_VALUE = new RespondResultMapper(2);
    public static final RespondResultMapper BOOLEAN_ERROR = new RespondResultMapper(3);

    // Selects the result type and whether a value or a failure is wrapped
    public final int kind;

    public RespondResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o) {
        switch (kind) {
            case 0: {
                return a_2.n(o, "it", o, Counters.class);
            }
            case 1: {
                // The input must be a Throwable here, or the cast throws ClassCastException before
                // a_2.o runs.
                Throwable th = (Throwable) o;
                return a_2.o(th, "it", th, Counters.class);
            }
            case 2: {
                return a_2.n(o, "it", o, Boolean.class);
            }
            // Kind 3 and any value outside 0 to 2, such as -1, take this branch and treat the
            // input as a Boolean-typed failure.
            default: {
                Throwable th = (Throwable) o;
                return a_2.o(th, "it", th, Boolean.class);
            }
        }
    }
}
