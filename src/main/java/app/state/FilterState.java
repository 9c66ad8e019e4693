package app.state;

import app.callback.DefaultCallback;
import app.section.SectionKind;

public final class FilterState {

    /**
     * True only with no filters in any of the three lists and NEWEST order. The filter must not be
     * null.
     */
    public final boolean isDefault() {
        DefaultCallback filter = this.filter;
        return filter.secondaryFilters.isEmpty() && filter.primaryFilters.isEmpty() && filter.sortOrder == SectionKind.NEWEST && filter.additionalFilters.isEmpty();
    }

    public DefaultCallback filter;
}
