/*
 * Builds a table indexed by Status ordinal: FAILED maps to 1, SUCCESSFUL to 2 and every other
 * status stays 0; PaymentStatusMapping builds an identical table.
 */
package by.dorrinix.payment.feature.choose_payment;

import by.dorrinix.payment.core.payment.centrifuge.events.Status;

// Maps Status ordinals to switch case indexes.
public abstract class ChoosePaymentStatusMapping {
    public static final int[] $SwitchMap$by$onliner$payment$core$payment$centrifuge$events$Status;

    static {
        int[] mapping = new int[Status.values().length];
        try {
            // If Status has no FAILED field when this runs, the NoSuchFieldError is caught and
            // that slot stays 0.
            mapping[Status.FAILED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Status.SUCCESSFUL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$by$onliner$payment$core$payment$centrifuge$events$Status = mapping;
    }
}
