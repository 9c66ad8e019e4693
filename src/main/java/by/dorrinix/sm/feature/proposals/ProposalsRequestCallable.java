/*
 * Returns a new NetworkException2, built with the ProposalsWithTasks class, on every call; the two
 * shared instances differ only in their kind field.
 */
package by.dorrinix.sm.feature.proposals;

import by.dorrinix.core.network.NetworkException2;
import by.dorrinix.sm.core.backend.entity.services.proposal.ProposalsWithTasks;

import java.util.concurrent.Callable;

public final class ProposalsRequestCallable implements Callable {
    public static final ProposalsRequestCallable FIRST = new ProposalsRequestCallable(0);
    public static final ProposalsRequestCallable SECOND = new ProposalsRequestCallable(1);
    public final int kind;

    public ProposalsRequestCallable(int i) {
        this.kind = i;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Both branches build the same kind of object, so FIRST and SECOND return alike results.
        switch (this.kind) {
            case 0:
                return new NetworkException2(ProposalsWithTasks.class);
            default:
                return new NetworkException2(ProposalsWithTasks.class);
        }
    }
}
