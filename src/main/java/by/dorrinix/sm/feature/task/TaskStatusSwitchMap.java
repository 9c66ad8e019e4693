/*
 * Once, at class load, an int table is sized by the number of PendingAction constants, with 1, 2
 * and 3 written into slots 0, 1 and 2 and any later slots left 0.
 */
package by.dorrinix.sm.feature.task;

// Lookup table used by switches over PendingAction
public abstract class TaskStatusSwitchMap {
    public static final int[] $SwitchMap$by$onliner$sm$feature$task$TaskStatus;

    static {
        // This needs at least three PendingAction constants, because a shorter table throws an
        // index error that the NoSuchFieldError handlers do not catch.
        int[] table = new int[PendingAction.values().length];
        try {
            PendingAction status = PendingAction.ACTIVE_PROPOSAL;
            table[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PendingAction status = PendingAction.ACTIVE_PROPOSAL;
            table[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            PendingAction status = PendingAction.ACTIVE_PROPOSAL;
            table[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$by$onliner$sm$feature$task$TaskStatus = table;
    }
}
