/*
 * Wraps a filter and reports whether it is untouched: no regions, sections or statuses, and NEWEST
 * sort.
 */
package app.state;

import app.filter.DefaultCallback;
import sorting.SectionKind;

public final class FilterState {

    /**
     * filter must be set first; calling this with a null filter throws NullPointerException.
     */
    public final boolean isDefault() {
        DefaultCallback filter = this.filter;
        return filter.getRegions().isEmpty() && filter.getSections().isEmpty() && filter.getSort() == SectionKind.NEWEST && filter.getStatuses().isEmpty();
    }

    public DefaultCallback filter;
}
