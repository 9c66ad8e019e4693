package ordering

/** The all-tasks sort order under the name the filter's main page imports. */
typealias SortOrderTask = sorting.SectionKind
