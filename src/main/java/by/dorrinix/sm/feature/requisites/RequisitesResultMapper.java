/*
 * Maps an incoming object to a Boolean-typed result through the a_2 helpers, with the kind field
 * choosing which helper runs; VALUE and ERROR are the two shared instances.
 */
package by.dorrinix.sm.feature.requisites;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import mapping.ResultMapper;

public final class RequisitesResultMapper implements ResultMapper {

    public static final RequisitesResultMapper VALUE = new RequisitesResultMapper(0);
    public static final RequisitesResultMapper ERROR = new RequisitesResultMapper(1);

    // 0 wraps a loaded value, any other kind wraps a failure
    public final int kind;

    public RequisitesResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o) {
        switch (kind) {
            case 0: {
                return a_2.n(o, "it", o, Boolean.class);
            }
            default: {
                // Any kind other than 0, such as 7, lands here, and the cast throws
                // ClassCastException if the input is not a Throwable.
                Throwable th = (Throwable) o;
                return a_2.o(th, "it", th, Boolean.class);
            }
        }
    }
}
