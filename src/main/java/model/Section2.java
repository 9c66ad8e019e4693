/*
 * Groups a Range, a list of items, a Header and a label. All four are stored as given, with no
 * copying or null checks, and the list reference is shared with the caller.
 */
package model;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.List;

public final class Section2 {
    public static final int STABILITY;
    public final Header header;
    public final List items;
    public final String label;
    public final Range range;

    static {
        STABILITY = 0;
        // The wrapped list is created and discarded.
        DesugarCollections.unmodifiableList(new ArrayList<>());
    }

    /**
     * The argument order (range, items, header, label) differs from the field declaration order.
     */
    public Section2(Range range, List items, Header header, String label) {
        this.range = range;
        this.items = items;
        this.header = header;
        this.label = label;
    }
}
