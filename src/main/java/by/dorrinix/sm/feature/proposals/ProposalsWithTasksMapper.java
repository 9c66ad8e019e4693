/*
 * Adapts a ProposalsWithTasks result in one of two ways, chosen by kind. Kinds 0 and 2 pass the
 * input value to n. Kinds 1, 3 and any other number cast the input to Throwable and pass it to o.
 * Each call also supplies "it" and the ProposalsWithTasks class. The FIRST and SECOND instances of
 * each pair behave the same.
 */
package by.dorrinix.sm.feature.proposals;

import by.dorrinix.sm.core.backend.entity.services.proposal.ProposalsWithTasks;

import mapping.ResultMapper;

public final class ProposalsWithTasksMapper implements ResultMapper {
    public static final ProposalsWithTasksMapper VALUE_FIRST = new ProposalsWithTasksMapper(0);
    public static final ProposalsWithTasksMapper ERROR_FIRST = new ProposalsWithTasksMapper(1);
    public static final ProposalsWithTasksMapper VALUE_SECOND = new ProposalsWithTasksMapper(2);
    public static final ProposalsWithTasksMapper ERROR_SECOND = new ProposalsWithTasksMapper(3);
    public final int kind;

    public ProposalsWithTasksMapper(int i) {
        this.kind = i;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return androidx.privacysandbox.ads.adservices.java.internal.a_2.n(obj, "it", obj, ProposalsWithTasks.class);
            case 1:
                // The cast throws ClassCastException if an error-kind mapper receives a value that
                // is not a Throwable.
                Throwable error = (Throwable) obj;
                return androidx.privacysandbox.ads.adservices.java.internal.a_2.o(error, "it", error, ProposalsWithTasks.class);
            case 2:
                return androidx.privacysandbox.ads.adservices.java.internal.a_2.n(obj, "it", obj, ProposalsWithTasks.class);
            default:
                Throwable failure = (Throwable) obj;
                return androidx.privacysandbox.ads.adservices.java.internal.a_2.o(failure, "it", failure, ProposalsWithTasks.class);
        }
    }
}
