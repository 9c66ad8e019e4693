/*
 * Fills, once when the class loads, an int array sized to the ReviewType constants so a switch can
 * look up a case by ordinal; any ordinal not set reads 0, which matches neither case 1 nor 2.
 */
package by.dorrinix.sm.feature.task_review;

import by.dorrinix.sm.core.fcm.entity.ReviewType;

/**
 * Switch table from {@link ReviewType} ordinals to case numbers.
 */
public abstract class ReviewTypeOrdinalMap {
    public static final int[] $SwitchMap$by$onliner$sm$core$fcm$entity$ReviewType;

    static {
        int[] ordinals = new int[ReviewType.values().length];
        try {
            // Each entry sits in its own try, so if a constant is missing from ReviewType at
            // runtime the NoSuchFieldError is swallowed, the other entry still fills, and the
            // missing one stays 0.
            ordinals[ReviewType.TO_EXECUTOR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ReviewType.TO_CUSTOMER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$by$onliner$sm$core$fcm$entity$ReviewType = ordinals;
    }
}
