/*
 * Callable that returns a new NetworkException2 built for Proposal.class. FIRST and SECOND carry
 * kinds 0 and 1, and both branches of call build the same kind of object, so the two instances
 * give equal results.
 */
package by.dorrinix.sm.feature.task_respond;

import by.dorrinix.core.network.NetworkException2;
import by.dorrinix.sm.core.backend.entity.services.proposal.Proposal;

import java.util.concurrent.Callable;

public final class ProposalRequest implements Callable {

    public static final ProposalRequest FIRST = new ProposalRequest(0);
    public static final ProposalRequest SECOND = new ProposalRequest(1);
    public final int kind;

    public ProposalRequest(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                return new NetworkException2(Proposal.class);
            // Any kind other than 0 lands here.
            default:
                return new NetworkException2(Proposal.class);
        }
    }
}
