/*
 * Builds, once at class load, an int table with one slot per ProposalStatus constant, writing 1
 * into slot 0 and 2 into slot 1; any other slots stay 0.
 */
package by.dorrinix.sm.feature.proposals;

import proposals.ProposalStatus;

public abstract class TaskStatusSwitchMap {

    // Lookup table from TaskStatus ordinals to switch cases.
    public static final int[] switchMap;

    static {
        int[] mapping = new int[ProposalStatus.values().length];
        try {
            ProposalStatus status = ProposalStatus.PENDING;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ProposalStatus status = ProposalStatus.PENDING;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        switchMap = mapping;
    }
}
