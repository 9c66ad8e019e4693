/*
 * Pairs a title with a list of entries. The list is kept as the given reference, and no copy is
 * made.
 */
package model;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.List;

public final class Group2 {
    public static final int STABILITY;
    public final List entries;
    public final String title;

    static {
        STABILITY = 0;
        // The wrapped list is created and discarded.
        DesugarCollections.unmodifiableList(new ArrayList<>());
    }

    /**
     * Neither argument is checked for null.
     */
    public Group2(String title, List entries) {
        this.title = title;
        this.entries = entries;
    }
}
