/*
 * Lookup table from Status ordinal to case index: FAILED gives 1, SUCCESSFUL gives 2, any other
 * status gives 0.
 */
package by.dorrinix.payment.feature.payment;

import by.dorrinix.payment.core.payment.centrifuge.events.Status;

// Maps Status ordinals to switch case indexes.
public abstract class PaymentStatusMapping {
    public static final int[] $SwitchMap$by$onliner$payment$core$payment$centrifuge$events$Status;

    static {
        // Sized from Status.values().length, so every status has a slot; if FAILED or SUCCESSFUL
        // cannot be resolved, the caught NoSuchFieldError just leaves its entry at 0.
        int[] mapping = new int[Status.values().length];
        try {
            mapping[Status.FAILED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Status.SUCCESSFUL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$by$onliner$payment$core$payment$centrifuge$events$Status = mapping;
    }
}
