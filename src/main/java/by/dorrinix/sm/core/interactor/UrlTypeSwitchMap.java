/*
 * Builds, once at class initialization, an int table indexed by UrlType ordinal that gives
 * MY_TASKS through PROPOSALS_BALANCE the numbers 1 to 8 in the order listed; every other constant
 * reads 0. Each assignment is guarded on its own, so if a listed constant is absent at run time,
 * its NoSuchFieldError is swallowed and only that entry stays 0.
 */
package by.dorrinix.sm.core.interactor;

import by.dorrinix.sm.core.backend.entity.url.UrlType;

public abstract class UrlTypeSwitchMap {
    // Case numbers used by switches over UrlType, indexed by ordinal.
    public static final int[] $SwitchMap$by$onliner$sm$core$backend$entity$url$UrlType;

    static {
        // Sized from values() at run time, so any constant added later has a slot that holds 0.
        int[] mapping = new int[UrlType.values().length];
        try {
            mapping[UrlType.MY_TASKS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[UrlType.CREATE_TASK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[UrlType.TASKS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[UrlType.TASK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[UrlType.MY_PROFILE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[UrlType.ANY_PROFILE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[UrlType.PROFILES.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[UrlType.PROPOSALS_BALANCE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$by$onliner$sm$core$backend$entity$url$UrlType = mapping;
    }
}
