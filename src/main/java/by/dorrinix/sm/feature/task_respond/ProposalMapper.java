/*
 * Passes its input to a_2.n as a loaded Proposal value or to a_2.o as a Throwable, the branch
 * chosen by the kind fixed at construction. Four shared instances carry kinds 0 to 3; kinds 0 and
 * 2 run the same value path and 1 and 3 the same error path, so FIRST and SECOND instances give
 * the same results.
 */
package by.dorrinix.sm.feature.task_respond;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;
import by.dorrinix.sm.core.backend.entity.services.proposal.Proposal;
import reactive.Mapper;

public final class ProposalMapper implements Mapper {
    public static final ProposalMapper VALUE_FIRST = new ProposalMapper(0);
    public static final ProposalMapper ERROR_FIRST = new ProposalMapper(1);
    public static final ProposalMapper VALUE_SECOND = new ProposalMapper(2);
    public static final ProposalMapper ERROR_SECOND = new ProposalMapper(3);
    public final int kind;

    public ProposalMapper(int kind) {
        this.kind = kind;
    }

    // even kinds map a loaded value, odd kinds map an error
    @Override
    public Object apply(Object o) {
        switch (kind) {
            case 0:
                return a_2.n(o, "it", o, Proposal.class);
            case 1:
                {
                    Throwable e = (Throwable) o;
                    return a_2.o(e, "it", e, Proposal.class);
                }
            case 2:
                return a_2.n(o, "it", o, Proposal.class);
            // Every kind that is not 0, 1 or 2 lands here, so kind 4 or -1 also takes the error
            // path and needs a Throwable input, otherwise the cast throws ClassCastException.
            default:
                {
                    Throwable e = (Throwable) o;
                    return a_2.o(e, "it", e, Proposal.class);
                }
        }
    }
}
